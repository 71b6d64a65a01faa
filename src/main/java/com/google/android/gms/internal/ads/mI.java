package com.google.android.gms.internal.ads;

/** Holds the audio sink whose stream events lI reports. */
public final class mI {
    public final nI c;

    public mI(nI c) {
        this.c = c;
    }
}
