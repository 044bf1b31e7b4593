// Stand-in for Google Mobile Ads' UnifiedNativeAd: no instance is ever made without an ad server.
package com.google.android.gms.ads.formats;

/** A loaded native ad. */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
