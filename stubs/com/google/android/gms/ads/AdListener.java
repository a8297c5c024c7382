/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

/** Events of an ad request made through {@link AdLoader}. */
public abstract class AdListener {
    public void onAdLoadFailed(LoadAdError error) {
    }
}
