package com.elmerex.childlearning;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Fills a grid cell: its text, its text size and its background colour.
 */
public final class ConstantClass {
    private ConstantClass() {
    }

    /** Sets the cell's text and paints its background with the colour given as hex. */
    public static void setTextMainGrid(TextView textView, String text, String hex, View background) {
        textView.setText(text);
        background.setBackgroundColor(Color.parseColor(hex));
    }

    /** Sets the text size and text, and returns the colour given as hex for the background. */
    public static int setTextMainGridForBookFont(TextView textView, int unit, float size, String text, String hex) {
        textView.setTextSize(unit, size);
        textView.setText(text);
        return Color.parseColor(hex);
    }
}
