package com.elmerex.childlearning;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's speech engine, for the host: every engine the app makes reports that it started,
 * and everything any of them is asked to say is written down in order.
 */
@Implements(TextToSpeech.class)
public class HostTextToSpeech extends ShadowTextToSpeech {
    static final List<String> said = new ArrayList<>();

    @Implementation
    @Override
    protected int initTts() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getOnInitListener() != null) {
                getOnInitListener().onInit(TextToSpeech.SUCCESS);
            }
        });
        return TextToSpeech.SUCCESS;
    }

    /** An utterance is being read from speak until the looper runs on, or until it is stopped. */
    private boolean speaking;

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        said.add(text.toString());
        speaking = true;
        int result = super.speak(text, queueMode, params, utteranceId);
        new Handler(Looper.getMainLooper()).post(() -> speaking = false);
        return result;
    }

    @Implementation
    protected boolean isSpeaking() {
        return speaking;
    }

    @Implementation
    @Override
    protected int stop() {
        speaking = false;
        return super.stop();
    }

    @Resetter
    public static void reset() {
        ShadowTextToSpeech.reset();
        said.clear();
    }
}
