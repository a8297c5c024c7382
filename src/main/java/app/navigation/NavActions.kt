package app.navigation

import ads.AdManager
import ads.InterstitialCallback
import ads.InterstitialPreloader
import android.app.Activity
import android.content.Context
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Steps with no ad on the way: 0 leaves the splash for onboarding, 4 leaves onboarding for home, others go back. */
class NavControllerAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.navigate("onboarding") { popUpTo("splash") { inclusive = true } }
            4 -> navController.navigate("home") { popUpTo("onboarding") { inclusive = true } }
            else -> navController.popBackStack()
        }
    }
}

/** Home's plain links: 5 mapping, 6 setup guide, 7 settings, 8 Bluetooth; others go back. */
class DisconnectAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> navController.navigate("mapping")
            6 -> navController.navigate("setup_guide")
            7 -> navController.navigate("settings")
            8 -> navController.navigate("bluetooth")
            else -> navController.popBackStack()
        }
    }
}

/** Home's links that show an interstitial first: 2 training after Inter1, 3 network after Inter3. */
class ScanAction(private val activity: Activity, private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            showInterstitial(activity, 1, InterstitialPreloader(activity, 0)) { navController.navigate("training/Xbox Series X") }
        } else {
            showInterstitial(activity, 3, InterstitialPreloader(activity, 3)) { navController.navigate("network") }
        }
    }
}

/**
 * Back from a screen that preloaded an interstitial, showing it first: 0 and 1 (Bluetooth) and 6
 * and 7 (setup guide) show Inter4, 4 and 5 (mapping) show Inter2.
 */
class ActivityNavAction(private val activity: Activity, private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 4 || kind == 5) {
            showInterstitial(activity, 2, InterstitialPreloader(activity, 1)) { navController.popBackStack() }
        } else {
            showInterstitial(activity, 4, InterstitialPreloader(activity, 2)) { navController.popBackStack() }
        }
    }
}

/** On entering mapping: preloads Inter2 for the way back. */
class MappingScreenEffect(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = preloadInterstitialAdLoader(context)
}

/** On entering the setup guide: preloads Inter4 for the way back. */
class SetupGuideScreenEffect(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = preloadInterstitial4AdLoader(context)
}

/**
 * Shows interstitial [slot] (1 to 4) if one is loaded and no ad is showing, then runs [next] once it
 * is closed; otherwise runs [next] at once. After the ad closes, [reload] loads the next one.
 */
private fun showInterstitial(activity: Activity, slot: Int, reload: InterstitialPreloader, next: () -> Unit) {
    val ad = when (slot) { 1 -> AdManager.interstitial1Ad; 2 -> AdManager.interstitial2Ad; 3 -> AdManager.interstitial3Ad; else -> AdManager.interstitial4Ad }
    if (ad == null || AdManager.adShowing) {
        next()
        return
    }
    when (slot) {
        1 -> AdManager.interstitial1Ad = null
        2 -> AdManager.interstitial2Ad = null
        3 -> AdManager.interstitial3Ad = null
        else -> AdManager.interstitial4Ad = null
    }
    ad.setFullScreenContentCallback(InterstitialCallback(reload, next))
    AdManager.adShowing = true
    ad.show(activity)
}
