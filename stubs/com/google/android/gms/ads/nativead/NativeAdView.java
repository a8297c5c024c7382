/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads.nativead;

/** The view a native ad is laid out in. */
public class NativeAdView {
}
