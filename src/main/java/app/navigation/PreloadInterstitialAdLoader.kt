package app.navigation

import ads.ActionCallback
import ads.AdManager
import android.content.Context

/** Starts loading the "Inter2" interstitial unless it is already loaded or loading. */
suspend fun preloadInterstitialAdLoader(context: Context) {
    AdManager.interstitial1Ad
    if (AdManager.interstitial2Ad == null && !AdManager.inter2Loading) {
        // The flag is set before loading starts, so a repeat call while loading does nothing.
        AdManager.inter2Loading = true
        AdManager.loadInterstitial(context, "YOUR_INTER2_AD_UNIT_ID", "Inter2", ActionCallback(5))
    }
}
