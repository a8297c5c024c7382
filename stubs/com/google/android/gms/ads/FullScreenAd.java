/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * What app-open and interstitial ads share: a unit id, a callback and show. Nothing is drawn: the
 * shown ad closes itself after two seconds, as a user closing it would.
 */
public abstract class FullScreenAd {
    public final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean showing;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (showing || activity.isFinishing()) {
            if (callback != null) callback.onAdShowFailed(new AdError(3, "The ad can not be shown."));
            return;
        }
        showing = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            showing = false;
            if (callback != null) callback.onAdDismissed();
        }, 2000);
    }
}
