/*
 * Checks the drawing screen: its character sets, the pager that turns pages and speaks each one,
 * and the canvas on each page. Each test opens the screen fresh in @Before. It reaches views
 * through the page the pager shows, so after any page turn it must look up page() again. Pixel
 * checks render the canvas into a fresh bitmap and read the centre column, where stroke() draws
 * its sideways line, so they do not depend on the window having drawn. Native graphics mode is
 * needed so that these bitmaps hold real pixels.
 */
package com.elmerex.childlearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/** The drawing screen: the sets of characters to trace, and drawing on each page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    /**
     * These fields are set again before every test, so no test sees another's page or canvas.
     */
    DrawingActivity screen;
    ViewPager pager;

    @Before
    public void open() throws Exception {
        screen = (DrawingActivity) Lessons.open(DrawingActivity.class);
        // The screen gets a further second after Lessons.open before the pager is read.
        AppHost.run(1000);
        pager = screen.findViewById(R.id.pager);
    }

    /**
     * Every lookup goes through the page currently shown, because other pages hold their own
     * canvas, label and buttons with the same ids.
     */
    View page() {
        return MathsTest.shownPage(pager);
    }

    String label() {
        return ((TextView) page().findViewById(R.id.textView)).getText().toString();
    }

    void turnTo(int index) throws Exception {
        // Passing false turns the page without a smooth scroll, so 200 ms of frames is enough for
        // the new page to settle and speak.
        pager.setCurrentItem(index, false);
        AppHost.frames(screen, 200);
    }

    /** A finger draws a sideways stroke across the middle of the page's canvas, on the window. */
    void stroke(DrawingView canvas) {
        AppHost.swipe(screen, canvas, false);
    }

    /** The colour the canvas shows at (x, y above the stroke's line by dy). */
    static int pixel(DrawingView canvas, int dy) {
        // The bitmap matches the view's current size, so this also works after rotation. With dy
        // 30 on a 600 px tall canvas, row 270 is read, 30 px above the stroke's line.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2 - dy);
    }

    DrawingView canvas() {
        return page().findViewById(R.id.drawingView);
    }

    @Test
    public void setsSwitchAndPagesTurnAndSpeak() throws Exception {
        // The screen opens on the Bangla set, whose first page shows অ.
        assertTrue(screen.findViewById(R.id.motherLay).isShown());
        assertEquals("অ", label());
        // Switching to capitals returns the pager to page 0 and speaks its letter.
        AppHost.tap(page().findViewById(R.id.capital_font));
        AppHost.frames(screen, 200);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("A", label());
        assertEquals("A", Lessons.lastSpoken());
        // Next and Previous each add one sound player, hence the count rises by 2 by the check
        // below.
        int sounds = AppHost.players.size();
        AppHost.tap(MathsTest.outsidePages(screen.getWindow().getDecorView(), R.id.next));
        AppHost.frames(screen, 500);
        assertEquals("B", label());
        assertEquals("B", Lessons.lastSpoken());
        AppHost.tap(MathsTest.outsidePages(screen.getWindow().getDecorView(), R.id.previous));
        AppHost.frames(screen, 500);
        assertEquals("A", label());
        assertEquals(sounds + 2, AppHost.players.size());
        // From the last page, Next wraps around to page 0.
        turnTo(pager.getAdapter().getCount() - 1);
        AppHost.tap(MathsTest.outsidePages(screen.getWindow().getDecorView(), R.id.next));
        AppHost.frames(screen, 500);
        assertEquals(0, pager.getCurrentItem());
    }

    /** Every page of the Bangla numbers speaks its own number, ৭৯ to ৮৮ too. */
    @Test
    public void banglaNumbersSpeakTheNumberShown() throws Exception {
        // In the Bangla number set, page index i shows number i + 1. Index 78 therefore opens the
        // ৭৯ to ৮৮ run, and 99 is the last page.
        AppHost.tap(page().findViewById(R.id.bangla_digit));
        AppHost.frames(screen, 200);
        assertEquals("এক", Lessons.lastSpoken());
        turnTo(78);
        assertEquals("৭৯", label());
        assertEquals("ঊনআশি", Lessons.lastSpoken());
        turnTo(99);
        assertEquals("১০০", label());
        // The expected word is normalized because lastSpoken returns the NFC form, whatever
        // spelling the source used.
        assertEquals(Lessons.nfc("একশ"), Lessons.lastSpoken());
    }

    /** A sideways stroke draws on the page shown and doesn't turn it; clear empties the page. */
    @Test
    public void aStrokeDrawsAndClearEmptiesThePage() throws Exception {
        AppHost.shoot(screen, "DrawingActivity-page");
        DrawingView canvas = canvas();
        // Before any stroke the centre is white, which is the baseline the later checks compare
        // against.
        assertEquals(Color.WHITE, pixel(canvas, 0));
        stroke(canvas);
        // A horizontal swipe could turn the pager; staying on page 0 shows the canvas took the
        // touch.
        assertEquals(0, pager.getCurrentItem());
        assertNotEquals(Color.WHITE, pixel(canvas, 0));
        AppHost.shoot(screen, "DrawingActivity-stroke");
        AppHost.tap(page().findViewById(R.id.earse_all));
        // No frame is run before this check, because pixel() redraws the canvas itself.
        assertEquals(Color.WHITE, pixel(canvas, 0));
    }

    /** The picked colour draws; the brush goes back to black; the eraser paints white. */
    @Test
    public void colourBrushAndEraserChooseWhatTheStrokePaints() throws Exception {
        DrawingView canvas = canvas();
        AppHost.tap(page().findViewById(R.id.colorDialog));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        AppHost.shoot(screen, "DrawingActivity-colour");
        // The swatches are the first GridLayout in the picker's view tree; the checks below expect
        // its first child to be red.
        View swatches = AppHost.first(picker.getWindow().getDecorView(), GridLayout.class::isInstance);
        AppHost.tap(((GridLayout) swatches).getChildAt(0));
        // The colour takes effect only once the positive button confirms it.
        AppHost.tap(((android.app.AlertDialog) picker).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        stroke(canvas);
        assertEquals(Color.RED, pixel(canvas, 0));

        AppHost.tap(page().findViewById(R.id.paint_brush));
        assertEquals(Color.BLACK, canvas.getDrawingColor());
        // The eraser stroke runs along the same line as the red one, so the centre turning white
        // shows it paints over it.
        AppHost.tap(page().findViewById(R.id.earse_this));
        stroke(canvas);
        assertEquals(Color.WHITE, pixel(canvas, 0));
    }

    /** The size dialog's +, − and typed value set the stroke width of the page shown, then close. */
    @Test
    public void sizeDialogSetsTheWidthOfThePageShown() throws Exception {
        // Each page's width starts at 30. Up adds 1 and down takes 1 away, so 30 becomes 31 and
        // then 29.
        AppHost.tap(page().findViewById(R.id.iconSize));
        Dialog size = ShadowDialog.getLatestDialog();
        EditText field = size.findViewById(R.id.pickup_number);
        assertEquals("30", field.getText().toString());
        AppHost.tap(size.findViewById(R.id.text_number_up));
        assertEquals("31", field.getText().toString());
        AppHost.tap(size.findViewById(R.id.text_number_down));
        AppHost.tap(size.findViewById(R.id.text_number_down));
        assertEquals("29", field.getText().toString());
        AppHost.tap(size.findViewById(R.id.size_close));
        assertFalse(size.isShowing());

        // Page 1 keeps its own width, so this dialog opens from that page's value rather than page
        // 0's 29.
        turnTo(1);
        AppHost.tap(page().findViewById(R.id.iconSize));
        size = ShadowDialog.getLatestDialog();
        field = size.findViewById(R.id.pickup_number);
        AppHost.tap(field);
        assertTrue(field.hasFocus());
        // An empty field changes nothing and the dialog stays.
        field.setText("");
        // With the field empty, neither up nor confirm changes anything, and confirm leaves the
        // dialog open.
        AppHost.tap(size.findViewById(R.id.text_number_up));
        AppHost.tap(size.findViewById(R.id.size_confirm));
        assertTrue(size.isShowing());
        field.setText("80");
        AppHost.tap(size.findViewById(R.id.size_confirm));
        assertFalse(size.isShowing());
        DrawingView canvas = canvas();
        stroke(canvas);
        // 30 px from the line's middle lies inside an 80 px stroke.
        assertNotEquals(Color.WHITE, pixel(canvas, 30));

        // Back on the first page, the dialog starts from that page's own width.
        turnTo(0);
        AppHost.tap(page().findViewById(R.id.iconSize));
        // Page 0 still shows 29 after page 1 was set to 80, so widths are kept per page.
        assertEquals("29", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pickup_number)).getText().toString());
        AppHost.shoot(screen, "DrawingActivity-size");
    }

    @Test
    public void eyeHidesAndShowsTheLabel() throws Exception {
        View label = page().findViewById(R.id.textView);
        View eye = page().findViewById(R.id.bornoVisiblity);
        // The eye toggles the label: the first tap hides it and the second shows it again.
        AppHost.tap(eye);
        assertFalse(label.isShown());
        AppHost.tap(eye);
        assertTrue(label.isShown());
        // Hidden on this page, the next page's label still shows, and its eye's first tap hides it.
        AppHost.tap(eye);
        turnTo(1);
        AppHost.tap(page().findViewById(R.id.bornoVisiblity));
        assertFalse(page().findViewById(R.id.textView).isShown());

        // The page's back button finishes the screen.
        AppHost.tap(page().findViewById(R.id.button_Back));
        assertTrue(screen.isFinishing());
    }

    /** ঘোরাও turns the phone and back; either way the canvas has room, and takes a finger's stroke. */
    @Test
    public void rotateTurnsTheScreenAndTheCanvasKeepsRoom() throws Exception {
        View root = screen.getWindow().getDecorView();
        checkRoom("portrait");
        TextView label = page().findViewById(R.id.textView);
        // The label's laid-out text must fit within the view's height, or the letter would be
        // clipped.
        assertTrue("the letter is cut", label.getLayout().getHeight() <= label.getHeight());

        AppHost.tap(page().findViewById(R.id.screen_rotate));
        // The tap only sets the requested orientation; turnAsRequested then applies it so that the
        // sizes can be checked.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        AppHost.turnAsRequested(screen);
        assertTrue(root.getWidth() > root.getHeight());
        checkRoom("landscape");
        DrawingView canvas = canvas();
        stroke(canvas);
        assertNotEquals(Color.WHITE, pixel(canvas, 0));

        AppHost.tap(page().findViewById(R.id.screen_rotate));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());
        AppHost.turnAsRequested(screen);
        assertTrue(root.getWidth() < root.getHeight());
    }

    /** The page's canvas takes at least half the window's height. */
    void checkRoom(String orientation) throws Exception {
        AppHost.shoot(screen, "DrawingActivity-" + orientation);
        int window = screen.getWindow().getDecorView().getHeight();
        // The canvas must be at least half the window's height: an 800 px window needs a canvas of
        // 400 px or more.
        assertTrue(orientation + ": canvas " + canvas().getHeight() + " of " + window, 2 * canvas().getHeight() >= window);
    }

    @Test
    public void networkLossShowsTheDialogUntilTheNetworkReturns() throws Exception {
        // The network dialog on this screen closes through button_exit.
        AppHost.checkNetworkLostDialog(screen, R.id.button_exit);
    }

    @Test
    public void speechFailureShowsTheAlert() throws Exception {
        // An engine that fails to start must bring up the speech-unavailable alert here as well.
        Lessons.checkSpeechFailureAlert(DrawingActivity.class);
    }
}
