package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Looks up a colour resource for the screens, the same on every API level.
 */
public final class ColorResolver {
    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
