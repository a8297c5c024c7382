package app.navigation

import ads.ActionCallback
import ads.AdManager
import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import app.ui.training.TrainingView
import settings.SettingsScreen
import S.J_2
import S.k_2
import ui.home.HomeScreen
import utils.UserPreferences

/** Content of the navigation destinations; [routeIndex] selects which screen is shown. */
internal class NavRouteContent(
    private val routeIndex: Int,
    private val navController: J_2,
    private val target: Any?,
) {
    /**
     * This constructor always selects route 2, so the settings branch gets the prefs as its
     * target.
     */
    constructor(navController: J_2, prefs: UserPreferences) : this(2, navController, prefs)

    /**
     * The context is stored as target. Route 0 casts it to Activity and route 1 to Context, so
     * route 0 needs an Activity or the cast throws.
     */
    constructor(context: Context, navController: J_2, routeIndex: Int) : this(routeIndex, navController, context)

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: k_2) {
        when (routeIndex) {
            0 -> {
                val activity = target as Activity
                // Each callback is remembered against the values it captures, so it is rebuilt
                // only when those change, not on every recomposition.
                HomeScreen(
                    onXboxSelected = remember(activity, navController) { ScanAction(activity, navController, 2) },
                    onMoreInfoClick = remember(navController) { DisconnectAction(navController, 5) },
                    onStartMirroring = remember(activity, navController) { ScanAction(activity, navController, 3) },
                    onTutorialClick = remember(navController) { DisconnectAction(navController, 6) },
                    onSettingsClick = remember(navController) { DisconnectAction(navController, 7) },
                    onSecurityClick = remember(navController) { DisconnectAction(navController, 8) },
                    nativeAd = AdManager.nativeAdPrimary,
                )
            }
            1 -> {
                // If the entry has no arguments or no "consoleType", the screen falls back to
                // "Xbox Series X".
                val consoleType = entry.a()?.getString("consoleType") ?: "Xbox Series X"
                val context = target as Context
                // Keyed on Unit, this runs once while the branch stays composed.
                LaunchedEffect(Unit) {
                    AdManager.interstitial1Ad
                    // Start loading the secondary native ad once, unless it is already loaded or loading.
                    if (AdManager.nativeAdSecondary == null && !AdManager.nativeLoading) {
                        // The flag is set before the load call, so a later run skips starting a
                        // second load.
                        AdManager.nativeLoading = true
                        AdManager.loadNativeAd(
                            context,
                            "YOUR_NATIVE_AD_UNIT_ID",
                            ActionCallback(4),
                        )
                    }
                }
                TrainingView(
                    consoleType = consoleType,
                    onStartMirroring = remember(navController) { DisconnectAction(navController, 11) },
                    onMirroringWithOverlay = null,
                    nativeAd = AdManager.nativeAdSecondary,
                )
            }
            else -> {
                // Any index other than 0 or 1 lands here, and target must then be UserPreferences.
                SettingsScreen(
                    onBack = remember(navController) { DisconnectAction(navController, 17) },
                    prefs = target as UserPreferences,
                )
            }
        }
    }
}
