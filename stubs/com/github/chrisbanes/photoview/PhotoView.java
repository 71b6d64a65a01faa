/*
 * Stand-in for PhotoView, which no registry serves: an ImageView whose scale calls really scale
 * the image about the view's centre, kept between the minimum and maximum scale.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final float minimumScale = 1.0f;
    private final float maximumScale = 3.0f;
    private float scale = 1.0f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public float getScale() {
        return scale;
    }

    /** Scales the image; the stand-in does not animate, so animate only says it may. */
    public void setScale(float newScale, boolean animate) {
        scale = Math.max(minimumScale, Math.min(maximumScale, newScale));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(matrix);
    }
}
