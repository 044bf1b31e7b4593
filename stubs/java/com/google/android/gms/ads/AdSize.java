// Stand-in for Google Mobile Ads' AdSize: only the banner size the app names.
package com.google.android.gms.ads;

/** A banner size. */
public final class AdSize {

    /** The banner size every caller passes. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
