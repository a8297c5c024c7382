/*
 * Shows one of three Compose screens for a navigation destination, chosen by a route index fixed
 * at construction. The untyped target is read differently per branch: an Activity for the home
 * screen, a Context that must also be a ComponentActivity for the training screen, and
 * UserPreferences for settings. The content property turns the invoke operator into the lambda
 * shape a destination takes. The training branch also starts a one-time native ad load guarded by
 * shared AdManager fields.
 */
package app.navigation

import ads.ActionCallback
import ads.AdManager
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.training.TrainingScreen
import settings.SettingsScreen
import ui.home.HomeScreen
import com.jaldeza.remoteplay.model.UserPreferences

/** Content of the navigation destinations; [routeIndex] selects which screen is shown. */
internal class NavRouteContent(
    private val routeIndex: Int,
    private val navController: NavHostController,
    private val target: Any?,
) {
    /**
     * Index 2 falls to the else branch, so this builds the settings destination with the
     * preferences as target.
     */
    constructor(navController: NavHostController, prefs: UserPreferences) : this(2, navController, prefs)

    /**
     * The context becomes the target, so this suits indices 0 and 1; any other index later casts
     * the context to UserPreferences.
     */
    constructor(context: Context, navController: NavHostController, routeIndex: Int) : this(routeIndex, navController, context)

    /** This object as the content lambda that a navigation destination takes. */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry -> this@NavRouteContent(this, entry) }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (routeIndex) {
            0 -> {
                // The home buttons build their actions from this Activity, and a target that is
                // not an Activity throws ClassCastException here.
                val activity = target as Activity
                HomeScreen(
                    onControllerClick = remember(activity, navController) { ScanAction(activity, navController, 2) },
                    onMappingClick = remember(navController) { DisconnectAction(navController, 5) },
                    onNetworkClick = remember(activity, navController) { ScanAction(activity, navController, 3) },
                    onSetupGuideClick = remember(navController) { DisconnectAction(navController, 6) },
                    onSettingsClick = remember(navController) { DisconnectAction(navController, 7) },
                    onBluetoothClick = remember(navController) { DisconnectAction(navController, 8) },
                    nativeAd = AdManager.firstNativeAd,
                )
            }
            1 -> {
                // A missing argument or a null arguments bundle falls back to a fixed console
                // name.
                val consoleType = entry.arguments?.getString("consoleType") ?: "Xbox Series X"
                val context = target as Context
                // Keyed on Unit, this runs once when the destination enters composition, not on
                // each recomposition.
                LaunchedEffect(Unit) {
                    AdManager.interstitial1Ad
                    // Start loading the secondary native ad once, unless it is already loaded or loading.
                    if (AdManager.secondNativeAd == null && !AdManager.nativeLoading) {
                        // Setting the flag before the call keeps a second entry from starting a
                        // parallel load while this one is in flight.
                        AdManager.nativeLoading = true
                        AdManager.loadNativeAd(
                            context,
                            "YOUR_NATIVE_AD_UNIT_ID_2",
                            ActionCallback(4),
                        )
                    }
                }
                // The view model factory comes from casting the target, so this branch needs a
                // ComponentActivity, not just any Context.
                TrainingScreen(
                    title = consoleType,
                    onBack = remember(navController) { DisconnectAction(navController, 11) },
                    viewModel = viewModel(factory = (context as ComponentActivity).defaultViewModelProviderFactory),
                    nativeAd = AdManager.secondNativeAd,
                )
            }
            else -> {
                // The preferences passed here are the target given by the UserPreferences
                // constructor.
                SettingsScreen(
                    onBack = remember(navController) { DisconnectAction(navController, 17) },
                    prefs = target as UserPreferences,
                )
            }
        }
    }
}
