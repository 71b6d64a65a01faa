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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
    DrawingActivity screen;
    ViewPager pager;

    @Before
    public void open() throws Exception {
        screen = (DrawingActivity) Lessons.open(DrawingActivity.class);
        AppHost.run(1000);
        pager = screen.findViewById(R.id.pager);
    }

    /** The page that the pager shows: pages lie side by side, one pager width each. */
    View page() {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    String label() {
        return ((TextView) page().findViewById(R.id.textView)).getText().toString();
    }

    void turnTo(int index) throws Exception {
        pager.setCurrentItem(index, false);
        AppHost.frames(screen, 200);
    }

    /** A finger draws a horizontal stroke across the middle of the page's canvas. */
    static void stroke(DrawingView canvas) {
        long t = SystemClock.uptimeMillis();
        float y = canvas.getHeight() / 2f;
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 40; x <= canvas.getWidth() - 20; x += 20) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, canvas.getWidth() - 20, y, 0));
    }

    /** The colour the canvas shows at (x, y above the stroke's line by dy). */
    static int pixel(DrawingView canvas, int dy) {
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2 - dy);
    }

    DrawingView canvas() {
        return page().findViewById(R.id.drawingView);
    }

    @Test
    public void setsSwitchAndPagesTurnAndSpeak() throws Exception {
        assertTrue(screen.findViewById(R.id.motherLay).isShown());
        assertEquals("অ", label());
        page().findViewById(R.id.capital_font).performClick();
        AppHost.frames(screen, 200);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("A", label());
        assertEquals("A", Lessons.lastSpoken());
        int sounds = AppHost.players.size();
        MathsTest.outsidePages(screen.getWindow().getDecorView(), R.id.next).performClick();
        AppHost.frames(screen, 500);
        assertEquals("B", label());
        assertEquals("B", Lessons.lastSpoken());
        MathsTest.outsidePages(screen.getWindow().getDecorView(), R.id.previous).performClick();
        AppHost.frames(screen, 500);
        assertEquals("A", label());
        assertEquals(sounds + 2, AppHost.players.size());
        turnTo(pager.getAdapter().getCount() - 1);
        MathsTest.outsidePages(screen.getWindow().getDecorView(), R.id.next).performClick();
        AppHost.frames(screen, 500);
        assertEquals(0, pager.getCurrentItem());
    }

    /** Every page of the Bangla numbers speaks its own number, ৭৯ to ৮৮ too. */
    @Test
    public void banglaNumbersSpeakTheNumberShown() throws Exception {
        page().findViewById(R.id.bangla_digit).performClick();
        AppHost.frames(screen, 200);
        assertEquals("এক", Lessons.lastSpoken());
        turnTo(78);
        assertEquals("৭৯", label());
        assertEquals("ঊনআশি", Lessons.lastSpoken());
        turnTo(99);
        assertEquals("১০০", label());
        assertEquals(Lessons.nfc("একশ"), Lessons.lastSpoken());
    }

    @Test
    public void aStrokeDrawsAndClearEmptiesThePage() throws Exception {
        DrawingView canvas = canvas();
        assertEquals(Color.WHITE, pixel(canvas, 0));
        stroke(canvas);
        assertNotEquals(Color.WHITE, pixel(canvas, 0));
        page().findViewById(R.id.earse_all).performClick();
        assertEquals(Color.WHITE, pixel(canvas, 0));
    }

    /** The picked colour draws; the brush goes back to black; the eraser paints white. */
    @Test
    public void colourBrushAndEraserChooseWhatTheStrokePaints() throws Exception {
        DrawingView canvas = canvas();
        page().findViewById(R.id.colorDialog).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        GridLayout swatches = find(picker.getWindow().getDecorView(), GridLayout.class);
        swatches.getChildAt(0).performClick();
        ((android.app.AlertDialog) picker).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        stroke(canvas);
        assertEquals(Color.RED, pixel(canvas, 0));

        page().findViewById(R.id.paint_brush).performClick();
        assertEquals(Color.BLACK, canvas.getDrawingColor());
        page().findViewById(R.id.earse_this).performClick();
        stroke(canvas);
        assertEquals(Color.WHITE, pixel(canvas, 0));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The size dialog's +, − and typed value set the stroke width of the page shown, then close. */
    @Test
    public void sizeDialogSetsTheWidthOfThePageShown() throws Exception {
        page().findViewById(R.id.iconSize).performClick();
        Dialog size = ShadowDialog.getLatestDialog();
        EditText field = size.findViewById(R.id.pickup_number);
        assertEquals("30", field.getText().toString());
        size.findViewById(R.id.text_number_up).performClick();
        assertEquals("31", field.getText().toString());
        size.findViewById(R.id.text_number_down).performClick();
        size.findViewById(R.id.text_number_down).performClick();
        assertEquals("29", field.getText().toString());
        size.findViewById(R.id.size_close).performClick();
        assertFalse(size.isShowing());

        turnTo(1);
        page().findViewById(R.id.iconSize).performClick();
        size = ShadowDialog.getLatestDialog();
        field = size.findViewById(R.id.pickup_number);
        field.setText("80");
        size.findViewById(R.id.size_confirm).performClick();
        assertFalse(size.isShowing());
        DrawingView canvas = canvas();
        stroke(canvas);
        // 30 px from the line's middle lies inside an 80 px stroke.
        assertNotEquals(Color.WHITE, pixel(canvas, 30));
    }

    @Test
    public void eyeHidesAndShowsTheLabelAndRotateTurnsTheScreen() throws Exception {
        View label = page().findViewById(R.id.textView);
        View eye = page().findViewById(R.id.bornoVisiblity);
        eye.performClick();
        assertFalse(label.isShown());
        eye.performClick();
        assertTrue(label.isShown());

        page().findViewById(R.id.screen_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.getRequestedOrientation());
        page().findViewById(R.id.screen_rotate).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, screen.getRequestedOrientation());

        page().findViewById(R.id.button_Back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void networkLossShowsTheDialogUntilTheNetworkReturns() throws Exception {
        AppHost.checkNetworkLostDialog(screen, R.id.button_exit);
    }

    @Test
    public void speechFailureShowsTheAlert() throws Exception {
        Lessons.checkSpeechFailureAlert(DrawingActivity.class);
    }
}
