/*
 * Stand-in for the neumorphism card view, which no registry serves: a rounded card whose shadow
 * colours are set; the light one edges the card and the dark one fills its lower rim.
 */
package soup.neumorphism;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private int shadowColorLight = Color.WHITE;
    private int shadowColorDark = Color.LTGRAY;

    public NeumorphCardView(Context context) {
        this(context, null);
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        updateBackground();
    }

    public void setShadowColorLight(int color) {
        shadowColorLight = color;
        updateBackground();
    }

    public void setShadowColorDark(int color) {
        shadowColorDark = color;
        updateBackground();
    }

    /**
     * Draws two flat layers with no blur, unlike the library's NeumorphCardView, which casts soft
     * blurred shadows, the light one toward the top left and the dark one toward the bottom right.
     */
    private void updateBackground() {
        float radius = 12 * getResources().getDisplayMetrics().density;
        GradientDrawable dark = new GradientDrawable();
        dark.setCornerRadius(radius);
        dark.setColor(shadowColorDark);
        GradientDrawable light = new GradientDrawable();
        light.setCornerRadius(radius);
        light.setColor(Color.WHITE);
        light.setStroke(2, shadowColorLight);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{dark, light});
        int rim = (int) (3 * getResources().getDisplayMetrics().density);
        layers.setLayerInset(1, 0, 0, rim, rim);
        setBackground(layers);
    }
}
