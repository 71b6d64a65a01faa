package com.elmerex.childlearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric as the app's host: starts activities as Android would, runs the main looper through
 * their timers, follows the activities they start, and reads or saves what is on screen.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Every sound player the app made, oldest first. */
    public static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The raw sound that the newest player plays. */
    public static org.robolectric.shadows.util.DataSource lastSound() {
        return players.isEmpty() ? null : players.get(players.size() - 1).getDataSource();
    }

    /** What a player of the app's raw sound rawId plays. */
    public static org.robolectric.shadows.util.DataSource sound(int rawId) {
        return org.robolectric.shadows.util.DataSource.toDataSource(
                "android.resource://" + app().getPackageName() + "/" + rawId);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A Wi-Fi network is up, as on a phone that is online. */
    public static void networkUp() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(true);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** No network at all. */
    public static void networkDown() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * The network goes and comes back while activity is shown: the dialog that can't be cancelled
     * shows, its button (button) opens the network settings, and it goes once the network is back.
     */
    public static void checkNetworkLostDialog(Activity activity, int button) throws Exception {
        networkDown();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(100);
        android.app.Dialog lost = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertTrue(lost.isShowing());
        org.junit.Assert.assertFalse(shadowOf(lost).isCancelable());
        shoot(activity, activity.getClass().getSimpleName() + "-network-lost");
        tap(lost.findViewById(button));
        run(100);
        org.junit.Assert.assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        networkUp();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        run(100);
        org.junit.Assert.assertFalse(lost.isShowing());
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the launcher starts it. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(intent, 0);
        String name = found.get(0).activityInfo.name;
        intent.setClassName(app(), name);
        return start(intent);
    }

    /** Creates, starts and resumes the activity that intent names, and shows it. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // -Dhost.screen=w360dp-h640dp-xxhdpi runs the tests on a 1080x1920 phone instead of the host's default.
        if (System.getProperty("host.screen") != null) {
            RuntimeEnvironment.setQualifiers(System.getProperty("host.screen"));
        }
        // The device plays every sound: each is 200 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static final java.util.Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** The controller that started activity, to pause, stop and resume it as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T activity) {
        return (ActivityController<T>) controllers.get(activity);
    }

    /** The phone turns as the activity's requested orientation asks, and the activity is told. */
    public static void turnAsRequested(Activity activity) {
        int asked = activity.getRequestedOrientation();
        boolean land = asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || asked == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        controller(activity).configurationChange();
        frames(activity, 200);
    }

    /** The activities that activity (or the application) asked to start, oldest first. */
    public static List<Intent> started(Activity activity) {
        List<Intent> intents = new ArrayList<>();
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            intents.add(0, i);
        }
        return intents;
    }

    /** Runs the main looper for the given time in small steps, letting background replies arrive. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Runs the main looper and draws the activity's screen each 16 ms, as the display would. */
    public static void frames(Activity activity, long millis) {
        View root = activity.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(screen);
        }
    }

    /** A finger drags across the view from right to left (forward) or left to right, and lifts. */
    public static void swipe(Activity activity, View view, boolean forward) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * (forward ? 0.9f : 0.1f);
        float to = at[0] + view.getWidth() * (forward ? 0.1f : 0.9f);
        long down = android.os.SystemClock.uptimeMillis();
        View root = activity.getWindow().getDecorView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            frames(activity, 16);
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                    android.view.MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(),
                android.view.MotionEvent.ACTION_UP, to, y, 0));
        frames(activity, 1000);
    }

    /**
     * Launches the app and follows it until it settles on one screen: each started activity is
     * started in turn, for up to the given time. Returns the last activity and every intent seen.
     */
    public static Activity launchAndSettle(long millis, List<Intent> seen) throws Exception {
        Activity current = launch();
        for (long t = 0; t < millis; t += 500) {
            run(500);
            if (t == 0) {
                shoot(current, current.getClass().getSimpleName());
            }
            List<Intent> next = started(current);
            seen.addAll(next);
            if (!next.isEmpty() && next.get(next.size() - 1).getComponent() != null) {
                current = start(next.get(next.size() - 1));
            }
        }
        return current;
    }

    /** Every non-empty text on the screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * A finger taps the control: down and up at its middle on its window. Fails when the control
     * is not shown, is smaller than a fingertip, lies outside its window, or another view takes the
     * touch at that place. Then lets the screen react.
     */
    public static void tap(View control) {
        ShadowLooper.idleMainLooper();
        View root = control.getRootView();
        if (control.isShown()) {
            scrollIntoView(control);
        }
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue(name(control) + " is not shown", control.isShown()
                && control.getGlobalVisibleRect(seen) && seen.intersect(0, 0, root.getWidth(), root.getHeight()));
        float finger = 32 * control.getResources().getDisplayMetrics().density;
        org.junit.Assert.assertTrue(name(control) + " is too small to tap: " + seen.toShortString(),
                seen.width() >= finger && seen.height() >= finger);
        View took = touch(root, seen.exactCenterX(), seen.exactCenterY());
        org.junit.Assert.assertTrue(name(control) + " lies under " + name(took), took == control || holds(control, took));
    }

    /** A finger taps the words text where they show in root's window: the control that holds them. */
    public static void tapText(View root, String text) {
        View words = withText(root, text);
        org.junit.Assert.assertNotNull("no \"" + text + "\" on screen", words);
        View control = words;
        while (!control.isClickable() && control.getParent() instanceof View) {
            control = (View) control.getParent();
        }
        tap(control);
    }

    /** The shown view in the tree whose text is text. */
    public static View withText(View view, String text) {
        return first(view, v -> v.isShown() && v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The first view in the tree, in layout order, that matches. */
    public static View first(View view, java.util.function.Predicate<View> matches) {
        if (matches.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger taps the cell of the list or grid at position, scrolled into view as a finger would. */
    public static void tapItem(android.widget.AdapterView<?> list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            settle(list.getRootView());
        }
        View cell = list.getChildAt(position - list.getFirstVisiblePosition());
        // A grid wider than the screen is scrolled sideways until the cell shows.
        scrollIntoView(cell);
        View took = touchInside(cell);
        org.junit.Assert.assertTrue("cell " + position + " lies under " + name(took), took == list || holds(cell, took));
    }

    /** A finger scrolls a view that lies beyond the edge of its scrolling page into view. */
    private static void scrollIntoView(View view) {
        if (view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true)) {
            settle(view.getRootView());
        }
    }

    /** Touches the middle of what shows of view, and returns the view that took the touch. */
    public static View touchInside(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        org.junit.Assert.assertTrue(name(view) + " is not shown", view.isShown() && view.getGlobalVisibleRect(seen));
        return touch(view.getRootView(), seen.exactCenterX(), seen.exactCenterY());
    }

    /** Down and up at x, y on the window of root; returns the view that took the down. */
    private static View touch(View root, float x, float y) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        View took = touchTarget(root);
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A list answers a tap once its cell has shown pressed for a moment.
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        return took;
    }

    /** The view that the window's last down went to, following each group's touch target. */
    private static View touchTarget(View root) {
        try {
            java.lang.reflect.Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            View view = root;
            Object target;
            while (view instanceof ViewGroup && (target = first.get(view)) != null) {
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
            return view;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean holds(View outer, View inner) {
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName();
        }
    }

    /** Lays out and draws root's window once, as the next frame would. */
    private static void settle(View root) {
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /** Saves what the phone shows as target/screens/name-WxH.png. */
    public static void shoot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        new java.io.File("target/screens").mkdirs();
        savePng(activity, "target/screens/" + name + "-" + root.getWidth() + "x" + root.getHeight() + ".png");
    }

    /**
     * Saves what the phone shows as a PNG at path: the activity's window and, over it, the dialog
     * that shows, if any.
     */
    public static void savePng(Activity activity, String path) throws IOException {
        // The next frames lay out what was just shown.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

}
