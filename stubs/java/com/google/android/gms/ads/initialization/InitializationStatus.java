// Stand-in for Google Mobile Ads' InitializationStatus: carries nothing.
package com.google.android.gms.ads.initialization;

/** The result of MobileAds.initialize. */
public interface InitializationStatus {
}
