/*
 * Preloads one of four interstitial slots held in AdManager, chosen by variant: 0 picks Inter1, 1
 * picks Inter2, 2 picks Inter4, and any other value picks Inter3. Each slot has its own cached ad
 * and loading flag, and every path returns Unit.
 */
package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.app.Activity;

// Starts loading the selected interstitial unless it is already cached or loading.
public final class InterstitialPreloader implements Function0 {
    public final Activity activity;
    public final int variant;

    public InterstitialPreloader(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        switch (this.variant) {
            case 0:
                if (AdManager.interstitial1Ad == null && !AdManager.inter1Loading) {
                    // The flag is set before loadInterstitial is called, so a second invocation
                    // while the load is pending does nothing. This code never clears the flag.
                    AdManager.inter1Loading = true;
                    // The ActionCallback numbers do not track the slot numbers: Inter1 uses 1,
                    // Inter2 uses 5, Inter4 uses 3 and Inter3 uses 2.
                    AdManager.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID_1", "Inter1", new ActionCallback(1));
                }
                return Unit.INSTANCE;
            case 1:
                if (AdManager.interstitial2Ad == null && !AdManager.inter2Loading) {
                    AdManager.inter2Loading = true;
                    AdManager.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID_2", "Inter2", new ActionCallback(5));
                }
                return Unit.INSTANCE;
            case 2:
                if (AdManager.interstitial4Ad == null && !AdManager.inter4Loading) {
                    AdManager.inter4Loading = true;
                    AdManager.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID_4", "Inter4", new ActionCallback(3));
                }
                return Unit.INSTANCE;
            // Every variant other than 0, 1 or 2 lands here, so an unexpected value loads Inter3.
            default:
                if (AdManager.interstitial3Ad == null && !AdManager.inter3Loading) {
                    AdManager.inter3Loading = true;
                    AdManager.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID_3", "Inter3", new ActionCallback(2));
                }
                return Unit.INSTANCE;
        }
    }
}
