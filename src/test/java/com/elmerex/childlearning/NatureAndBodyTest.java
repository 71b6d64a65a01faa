/*
 * Robolectric tests for the nature and body lessons, built on the shared helpers in Lessons,
 * AppHost and MathsTest. The six picture lessons share checkPictures. It opens a screen, finds its
 * pager, and drives the Next and Previous buttons that sit outside the pages. After each step it
 * checks the page index, the last spoken text and the number of sound players. The animal-call
 * screen is checked by swiping its pager and comparing the last sound played. The body chart is
 * checked through its PhotoView scale and the picture's rectangle after each zoom tap.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Animals, birds, flowers, fruit, vegetables, food, animal calls and the human body. */
@RunWith(RobolectricTestRunner.class)
public class NatureAndBodyTest {
    @Test
    public void poshuPakhiHomeTilesOpenTheirScreens() throws Exception {
        // The home grid and its back and quit buttons are passed by id, followed by the four
        // screens its tiles are expected to open.
        Lessons.checkSectionHome(PoshuPakhiHome.class, R.id.mainGrid, R.id.backButtonImageView, R.id.btnQuit,
                PoshurNam.class, FulerNam.class, FolerNam.class, PakhirNam.class);
    }

    /**
     * A picture lesson: the finger doesn't page it; Next and Previous turn the pictures with a
     * click sound, Next wraps from the last to the first, and each page speaks its name.
     */
    static void checkPictures(Class<? extends Activity> type, int nextId, int previousId, String first, String second)
            throws Exception {
        // Both expected names pass through Lessons.nfc before they are compared with
        // Lessons.lastSpoken.
        first = Lessons.nfc(first);
        second = Lessons.nfc(second);
        Activity screen = Lessons.open(type);
        ViewPager pager = MathsTest.pager(screen.getWindow().getDecorView());
        assertTrue(pager instanceof NonSwipeableViewPager);
        assertEquals(first, Lessons.lastSpoken());
        // A forward swipe must leave the pager on page 0, which is how the test shows that a
        // finger can't turn the page.
        AppHost.swipe(screen, pager, true);
        assertEquals(0, pager.getCurrentItem());

        View next = MathsTest.outsidePages(screen.getWindow().getDecorView(), nextId);
        View previous = MathsTest.outsidePages(screen.getWindow().getDecorView(), previousId);
        // The player count is taken before the two taps, so the later check can require at least
        // one new click player for each tap.
        int sounds = AppHost.players.size();
        AppHost.tap(next);
        // Each tap is followed by AppHost.run(500) before the page or the spoken name is read.
        AppHost.run(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(second, Lessons.lastSpoken());
        AppHost.tap(previous);
        AppHost.run(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(first, Lessons.lastSpoken());
        assertTrue(AppHost.players.size() >= sounds + 2);

        // This jumps straight to the last page without the buttons. With N pictures that is index
        // N-1, and Next must then wrap to index 0 and speak the first name again.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.run(500);
        AppHost.tap(next);
        AppHost.run(500);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(first, Lessons.lastSpoken());
    }

    @Test
    public void poshurNam() throws Exception {
        checkPictures(PoshurNam.class, R.id.btnNext, R.id.btnPrevious, "বাঘ", "সিংহ");
    }

    @Test
    public void pakhirNam() throws Exception {
        checkPictures(PakhirNam.class, R.id.btn_next, R.id.btn_previous, "আলতাপরী", "বউ কথা কও");
    }

    @Test
    public void fulerNam() throws Exception {
        checkPictures(FulerNam.class, R.id.nextBtnImg, R.id.previousBtnImg, "গোলাপ", "চন্দ্রমল্লিকা");
    }

    @Test
    public void folerNam() throws Exception {
        checkPictures(FolerNam.class, R.id.btn_next, R.id.btn_previous, "আআখ", "আআম");
    }

    @Test
    public void shakSobjirNam() throws Exception {
        checkPictures(ShakSobjirNam.class, R.id.btnNext, R.id.btnPrevious, "টমেটো", "আলু");
    }

    @Test
    public void khabarerNam() throws Exception {
        checkPictures(KhabarerNam.class, R.id.next, R.id.previous, "পান্তা ইলিশ", "বিরিয়ানি");
    }

    /** Each page of the animal calls plays that animal's call; a swipe turns the page. */
    @Test
    public void poshuPakhirDakPlaysEachAnimalsCall() throws Exception {
        Activity screen = Lessons.open(PoshuPakhirDak.class);
        ViewPager pager = MathsTest.pager(screen.getWindow().getDecorView());
        // Page 0 plays the bird call and page 1 the dog call. Swiping back to page 0 must play the
        // bird again, so each page change starts its own sound.
        assertEquals(AppHost.sound(R.raw.bird), AppHost.lastSound());
        AppHost.swipe(screen, pager, true);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(AppHost.sound(R.raw.dog), AppHost.lastSound());
        AppHost.swipe(screen, pager, false);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(AppHost.sound(R.raw.bird), AppHost.lastSound());
    }

    /** The zoom buttons double and halve the body chart's scale, within its bounds. */
    @Test
    public void manobdehoZoomsWithinItsBounds() throws Exception {
        Activity screen = Lessons.open(Manobdeho.class);
        PhotoView chart = screen.findViewById(R.id.mainImage);
        View zoomIn = screen.findViewById(R.id.zoomInButton);
        View zoomOut = screen.findViewById(R.id.zoomOutButton);
        // The chart opens at scale 1, which is the reference for the doubling checks.
        assertEquals(1f, chart.getScale(), 0.001f);
        // The chart is fitted into the view, centred.
        android.graphics.RectF shown = shown(chart);
        // Each edge may lie up to 1 pixel outside the view, to allow for rounding in the mapped
        // rectangle.
        assertTrue(shown.toString(), shown.left >= -1 && shown.top >= -1 && shown.right <= chart.getWidth() + 1
                && shown.bottom <= chart.getHeight() + 1);
        // At least one dimension must fill the view, so the picture is fitted to the view and not
        // shown smaller.
        assertTrue(shown.toString(), shown.width() >= chart.getWidth() - 1 || shown.height() >= chart.getHeight() - 1);
        AppHost.shoot(screen, "Manobdeho-1x");
        AppHost.tap(zoomIn);
        assertEquals(2f, chart.getScale(), 0.001f);
        // Twice as large, about the view's centre.
        android.graphics.RectF zoomed = shown(chart);
        // The doubled rectangle must be twice as wide, and its centre must stay on the view's
        // centre, which means the zoom pivots on the middle of the view.
        assertEquals(2 * shown.width(), zoomed.width(), 1);
        assertEquals(chart.getWidth() / 2f, zoomed.centerX(), 1);
        assertEquals(chart.getHeight() / 2f, zoomed.centerY(), 1);
        AppHost.shoot(screen, "Manobdeho-2x");
        AppHost.tap(zoomIn);
        // A second doubling from 2 is expected to stop at the chart's maximum scale.
        assertEquals(chart.getMaximumScale(), chart.getScale(), 0.001f);
        AppHost.tap(zoomOut);
        assertEquals(chart.getMaximumScale() / 2, chart.getScale(), 0.001f);
        // Two further halvings are expected to reach the minimum scale and go no lower.
        AppHost.tap(zoomOut);
        AppHost.tap(zoomOut);
        assertEquals(chart.getMinimumScale(), chart.getScale(), 0.001f);
    }

    /** Where the chart's picture lies in its view. */
    static android.graphics.RectF shown(PhotoView chart) {
        // The drawable's bounds are in picture pixels. Mapping them through the image matrix gives
        // where they land in view pixels, including the current zoom and offset.
        android.graphics.RectF rect = new android.graphics.RectF(chart.getDrawable().getBounds());
        chart.getImageMatrix().mapRect(rect);
        return rect;
    }

    @Test
    public void speechFailureShowsTheAlert() throws Exception {
        Lessons.checkSpeechFailureAlert(PoshurNam.class);
    }

    @Test
    public void anUtteranceErrorIsTold() throws Exception {
        // The same utterance-error check runs against each of the six picture lessons in turn.
        Lessons.checkUtteranceErrorIsTold(PoshurNam.class, PakhirNam.class, FulerNam.class, FolerNam.class,
                ShakSobjirNam.class, KhabarerNam.class);
    }

    @Test
    public void banglaVoiceSpeaksAndEnginesAreShutDown() throws Exception {
        Lessons.checkBanglaVoiceAndShutdown(PoshurNam.class, PakhirNam.class, FulerNam.class, FolerNam.class,
                ShakSobjirNam.class, KhabarerNam.class);
    }
}
