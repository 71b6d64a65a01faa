package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Handler;

import java.util.HashMap;

/**
 * Small helpers shared by the screens' network dialogs and speech calls.
 */
public final class a7 {
    private a7() {
    }

    /** Drops everything the handler holds for token, then gives an Intent for action. */
    public static Intent f(Handler handler, Object token, String action) {
        handler.removeCallbacksAndMessages(token);
        return new Intent(action);
    }

    /** Puts prefix followed by n under key. */
    public static void l(String prefix, int n, HashMap<String, String> map, String key) {
        map.put(key, prefix + n);
    }
}
