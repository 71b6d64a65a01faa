/*
 * Receives AudioTrack stream events and compares each track with a.c.p. Only the
 * presentation-ended event acts, and only for that same track, setting a.c.M to true.
 */
package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

public final class lI extends AudioTrack.StreamEventCallback {
    public final mI a;

    public lI(mI objectAnimatorApi21) {
        this.a = objectAnimatorApi21;
    }

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        audioTrack.equals(this.a.c.p);
    }

    @Override
    public final void onPresentationEnded(AudioTrack audioTrack) {
        if (audioTrack.equals(this.a.c.p)) {
            this.a.c.M = true;
        }
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        audioTrack.equals(this.a.c.p);
    }
}
