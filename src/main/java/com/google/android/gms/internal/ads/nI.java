package com.google.android.gms.internal.ads;

import android.media.AudioTrack;

/** An audio sink: the track it plays, and whether that track's presentation has ended. */
public final class nI {
    public AudioTrack p;
    public volatile boolean M;
}
