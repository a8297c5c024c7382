/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

/** Events of a full-screen ad (app-open or interstitial) while it shows. */
public abstract class FullScreenContentCallback {
    public void onAdDismissed() {
    }

    public void onAdShowFailed(AdError error) {
    }
}
