/*
 * Lifecycle callbacks plus notifications that an interstitial was shown or failed with an AdError.
 */
package ads.model;

import com.google.android.gms.ads.AdError;

public interface InterstitialAdListener extends LifecycleCallbacks {
    void onShown();

    void onError(AdError error);
}
