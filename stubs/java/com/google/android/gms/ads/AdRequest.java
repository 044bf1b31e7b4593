// Stand-in for Google Mobile Ads' AdRequest: no network; a request carries nothing.
package com.google.android.gms.ads;

/** An ad request. The stand-in has no targeting to carry. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
