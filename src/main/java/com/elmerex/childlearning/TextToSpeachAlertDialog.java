/*
 * Shows a two-button AlertDialog on the given activity: the positive button starts the engine's
 * install-data action and the negative button only closes the dialog.
 */
package com.elmerex.childlearning;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that speech is not available on this device, and offers to install it.
 */
public final class TextToSpeachAlertDialog {
    private TextToSpeachAlertDialog() {
    }

    public static void showAlert(final Activity activity) {
        // onInit can arrive after the screen has begun finishing, and a dialog can't be shown on
        // such a window, so it returns.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.text_to_speach)
                .setTitle(R.string.textToSeachAlerTittle)
                .setMessage(R.string.textToSeachAlerMessage)
                .setPositiveButton("ইনস্টল", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // ActivityNotFoundException means nothing handles the action; the
                            // dialog then simply closes.
                            activity.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
                        } catch (ActivityNotFoundException ignored) {
                            // No store or engine installer on this device.
                        }
                    }
                })
                .setNegativeButton("না", null)
                .show();
    }
}
