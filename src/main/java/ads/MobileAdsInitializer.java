/*
 * When called with the SDK's initialization status, it logs the event and starts the first ad
 * loads with the context captured at construction. These are the app-open ad, the first native
 * unit, and the Inter1 and Inter3 interstitials.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

import android.content.Context;
import android.util.Log;

public final class MobileAdsInitializer {
    public final Context context;

    public MobileAdsInitializer(Context context) {
        this.context = context;
    }

    public final void initialize(InitializationStatus it) {
        Log.d("AdManager", "MobileAds initialized");
        final Context appContext = this.context;
        AdManager.loadAppOpenAd(appContext);
        AdManager.loadNativeAd(appContext, "YOUR_NATIVE_AD_UNIT_ID_1", new ActionCallback(0));
        // This uses the same cached-ad and loading-flag guard as InterstitialPreloader, so a load
        // already under way is not started twice.
        if (AdManager.interstitial1Ad == null && !AdManager.inter1Loading) {
            AdManager.inter1Loading = true;
            AdManager.loadInterstitial(appContext, "YOUR_INTERSTITIAL_AD_UNIT_ID_1", "Inter1", new ActionCallback(1));
        }
        if (AdManager.interstitial3Ad == null && !AdManager.inter3Loading) {
            AdManager.inter3Loading = true;
            AdManager.loadInterstitial(appContext, "YOUR_INTERSTITIAL_AD_UNIT_ID_3", "Inter3", new ActionCallback(2));
        }
    }
}
