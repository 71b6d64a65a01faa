/*
 * Runs under Robolectric to check four library pieces in isolation. Small Initializer classes
 * record their creation in a shared list and form either a chain (Speech needs Sound) or a cycle
 * (Egg and Hen), which AppInitializer reads from a Bundle built by metadata(). A local Binder
 * subclass plays the remote side for BinderProxy, track() supplies the AudioTracks for the lI
 * test, and a twelve-item adapter drives ExpandableHeightGridView's measuring.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.android.gms.internal.ads.lI;
import com.google.android.gms.internal.ads.mI;
import com.google.android.gms.internal.ads.nI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import client.BinderProxy;
import errors.InitializationException;
import startup.AppInitializer;
import startup.Initializer;

/** The library pieces of the first commit: AppInitializer, BinderProxy, lI, ExpandableHeightGridView. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Shared by every test that creates Sound or Speech, so a test must clear it before checking
     * an order.
     */
    static final List<String> created = new ArrayList<>();

    public static class Sound implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("Sound");
            return "sound";
        }

        @Override
        public List<Class<?>> dependencies() {
            return Collections.emptyList();
        }
    }

    public static class Speech implements Initializer<String> {
        @Override
        public String create(Context context) {
            created.add("Speech");
            return "speech";
        }

        @Override
        public List<Class<?>> dependencies() {
            // Makes Sound a prerequisite, so Sound has to be created before Speech whatever order
            // the metadata lists them in.
            return Collections.singletonList(Sound.class);
        }
    }

    public static class Egg implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "egg";
        }

        @Override
        public List<Class<?>> dependencies() {
            // Egg and Hen depend on each other, giving the cycle that the second test expects
            // AppInitializer to reject.
            return Collections.singletonList(Hen.class);
        }
    }

    public static class Hen implements Initializer<String> {
        @Override
        public String create(Context context) {
            return "hen";
        }

        @Override
        public List<Class<?>> dependencies() {
            return Collections.singletonList(Egg.class);
        }
    }

    /**
     * Maps each given class name to the app's androidx_startup string, the value that marks a
     * metadata entry as an Initializer to run.
     */
    static Bundle metadata(String... classNames) {
        Bundle metadata = new Bundle();
        for (String name : classNames) {
            metadata.putString(name, AppHost.app().getString(R.string.androidx_startup));
        }
        return metadata;
    }

    /** Each marked Initializer is created once, its dependencies first; unmarked entries are left alone. */
    @Test
    public void initializeFromMetadataCreatesEachOnceDependenciesFirst() {
        created.clear();
        AppInitializer initializer = new AppInitializer(AppHost.app());
        // Speech is listed first, so the expected order Sound, Speech can only come from Speech's
        // dependency.
        Bundle metadata = metadata(Speech.class.getName(), Sound.class.getName());
        // Egg carries a value other than the marker, so it must be skipped; had it been read, its
        // cycle with Hen would throw.
        metadata.putString(Egg.class.getName(), "something else");
        initializer.initializeFromMetadata(metadata);
        assertEquals(Arrays.asList("Sound", "Speech"), created);
        // mInitialized keeps each result by class; Sound, both listed and a dependency of Speech,
        // still shows up once in created.
        assertEquals("speech", initializer.mInitialized.get(Speech.class));
        assertFalse(initializer.mInitialized.containsKey(Egg.class));
    }

    @Test
    public void aCycleOrAMissingClassEndsInInitializationException() {
        try {
            new AppInitializer(AppHost.app()).initializeFromMetadata(metadata(Egg.class.getName()));
            fail("cycle accepted");
        } catch (InitializationException expected) {
            // The cycle may surface as a nested InitializationException or as an
            // IllegalStateException; either cause passes, and on failure the message shows the
            // actual cause.
            assertTrue(String.valueOf(expected.getCause()), expected.getCause() instanceof InitializationException
                    || expected.getCause() instanceof IllegalStateException);
        }
        try {
            new AppInitializer(AppHost.app()).initializeFromMetadata(metadata("no.such.Initializer"));
            fail("missing class accepted");
        } catch (InitializationException expected) {
            // A name that resolves to no class is wrapped, keeping the ClassNotFoundException as
            // the cause.
            assertTrue(expected.getCause() instanceof ClassNotFoundException);
        }
    }

    /**
     * Interface token given to BinderProxy and read back from its requests.
     */
    static final String DESCRIPTOR = "com.elmerex.childlearning.ITest";

    /** A remote object that answers code 1 with 42 and code 2 with an exception. */
    static class Remote extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == 1) {
                reply.writeNoException();
                reply.writeInt(42);
            } else {
                reply.writeException(new IllegalStateException("refused"));
            }
            return true;
        }
    }

    /** The request carries the interface token; the reply comes back; remote exceptions are rethrown; the request is recycled. */
    @Test
    public void binderProxyTransactsAndChecks() throws Exception {
        Remote remote = new Remote();
        // An empty anonymous subclass is enough to construct BinderProxy here.
        BinderProxy proxy = new BinderProxy(remote, DESCRIPTOR, 0) {
        };
        assertSame(remote, proxy.asBinder());
        Parcel request = proxy.createRequest();
        // Rewinds the request and reads the token back; enforceInterface throws if createRequest
        // didn't put DESCRIPTOR at the start.
        request.setDataPosition(0);
        request.enforceInterface(DESCRIPTOR);
        Parcel reply = proxy.transactAndCheck(1, request);
        assertEquals(42, reply.readInt());
        // A recycled Parcel goes back to the pool, so the next obtain hands back the same
        // instance; this is how the test sees that transactAndCheck recycled the request.
        assertSame(request, Parcel.obtain());

        try {
            // Code 2 makes Remote write an IllegalStateException into the reply, which
            // transactAndCheck must rethrow with its message.
            proxy.transactAndCheck(2, proxy.createRequest());
            fail("remote exception swallowed");
        } catch (IllegalStateException expected) {
            assertEquals("refused", expected.getMessage());
        }
    }

    /** Only the end of the held track's presentation marks the sink. */
    @Test
    public void presentationEndOfTheHeldTrackOnlyMarksTheSink() {
        nI sink = new nI();
        sink.p = track();
        lI callback = new lI(new mI(sink));
        // A different AudioTrack from the one held in sink.p must leave M false.
        callback.onPresentationEnded(track());
        assertFalse(sink.M);
        // Data requests and teardown on the held track leave M false too; only its presentation
        // end sets it.
        callback.onDataRequest(sink.p, 100);
        callback.onTearDown(sink.p);
        assertFalse(sink.M);
        callback.onPresentationEnded(sink.p);
        assertTrue(sink.M);
    }

    static AudioTrack track() {
        // 16-bit mono PCM at 8000 Hz takes 2 bytes a frame, so 1600 bytes hold 800 frames, a tenth
        // of a second.
        return new AudioTrack.Builder()
                .setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(8000).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(1600).build();
    }

    /** Expanded, the grid measures to the height of all its rows, where it would otherwise scroll. */
    @Test
    public void expandedGridMeasuresAllItsRows() {
        ExpandableHeightGridView grid = new ExpandableHeightGridView(AppHost.app());
        grid.setNumColumns(3);
        grid.setLayoutParams(new ViewGroup.LayoutParams(300, 100));
        // Twelve items in three columns make four rows; with each cell at least 50 tall, the
        // content needs 200 or more, twice the 100 the spec allows.
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            items.add("item " + i);
        }
        grid.setAdapter(new ArrayAdapter<String>(AppHost.app(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = super.getView(position, convertView, parent);
                cell.setMinimumHeight(50);
                return cell;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST);
        grid.measure(width, height);
        // Not yet expanded, the grid stops at the AT_MOST limit of 100 and would scroll its rows.
        assertEquals(100, grid.getMeasuredHeight());
        grid.setExpanded(true);
        grid.measure(width, height);
        // Expanded, it passes the 100 limit and reaches at least 4 × 50 = 200.
        assertTrue(grid.getMeasuredHeight() >= 4 * 50);
        // Measuring while expanded also writes the measured height into its layout params.
        assertEquals(grid.getMeasuredHeight(), grid.getLayoutParams().height);
    }
}
