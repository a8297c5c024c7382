package app.navigation

import ads.ActionCallback
import ads.AdManager
import android.content.Context

/** Starts loading the "Inter4" interstitial unless it is already loaded or loading. */
suspend fun preloadInterstitial4AdLoader(context: Context) {
    AdManager.interstitial1Ad
    if (AdManager.interstitial4Ad == null && !AdManager.inter4Loading) {
        // The flag is set before loading starts, so a repeat call while loading does nothing.
        AdManager.inter4Loading = true
        AdManager.loadInterstitial(context, "YOUR_INTER4_AD_UNIT_ID", "Inter4", ActionCallback(3))
    }
}
