/*
 * Registers the app's composable destinations on a NavGraphBuilder, one composable call per route.
 * Each destination builds its screen and hands it callback objects made from the nav controller,
 * the activity or the context. Each is wrapped in remember, so recomposition reuses the same
 * instance. The training and full_controller routes declare a string path argument through
 * navArgument. The bluetooth route reads and sets AdManager's shared fields to start an
 * interstitial load.
 */
package app.navigation

import ads.ActionCallback
import ads.AdManager
import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.lambdas.NavControllerCallback
import app.network.ui.NetworkScreen
import app.onboarding.OnboardingScreen
import app.settings.SettingsViewModel
import app.splash.SplashScreen
import remoteplay.ui.setup.SetupGuideScreen
import ui.bluetooth.BluetoothControllerScreen
import ui.bluetooth.showFullScreenController
import ui.mapping.MappingScreen

/**
 * Implementing (NavGraphBuilder) -> Unit lets an instance be passed wherever a graph-building
 * function of that type is expected, and invoke does the registering.
 */
class AppNavGraph(private val navController: NavHostController, private val activity: Activity, private val context: Context, private val settingsViewModel: SettingsViewModel) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        navHost.composable(route = "splash") {
            // Keyed on navController, remember keeps one action object across recompositions and
            // builds a new one only when the controller instance changes.
            val onFinished = remember(navController) { NavControllerAction(navController, 0) }
            SplashScreen(onFinished)
        }
        navHost.composable(route = "onboarding") {
            val onFinished = remember(navController) { NavControllerAction(navController, 4) }
            OnboardingScreen(onFinished)
        }
        navHost.composable(route = "home", content = NavRouteContent(activity, navController, 0).content)
        run {
            // With StringType, the {consoleType} path segment is read as a string and stored in
            // the back stack entry's arguments under that key.
            val args = listOf(navArgument("consoleType") { type = NavType.StringType })
            navHost.composable(route = "training/{consoleType}", arguments = args, content = NavRouteContent(context, navController, 1).content)
        }
        navHost.composable(route = "mapping") {
            // With only Unit as key, the remembered MappingScreenEffect is the suspend block and
            // runs once each time this destination enters composition. It is cancelled when the
            // destination leaves.
            LaunchedEffect(Unit, remember(context) { MappingScreenEffect(context, null) })
            // BackHandler takes over system back while this destination is composed. A separate
            // action object goes to the screen's own back control.
            BackHandler(onBack = remember(activity, navController) { ActivityNavAction(activity, navController, 4) })
            val onBack = remember(activity, navController) { ActivityNavAction(activity, navController, 5) }
            MappingScreen(onBack)
        }
        navHost.composable(route = "network") {
            val onBack = remember(navController) { NavControllerAction(navController, 14) }
            NetworkScreen(onBack, null)
        }
        navHost.composable(route = "setup_guide") {
            LaunchedEffect(Unit, remember(context) { SetupGuideScreenEffect(context, null) })
            BackHandler(onBack = remember(activity, navController) { ActivityNavAction(activity, navController, 6) })
            val onBack = remember(activity, navController) { ActivityNavAction(activity, navController, 7) }
            SetupGuideScreen(onBack)
        }
        navHost.composable(route = "settings", content = NavRouteContent(navController, settingsViewModel).content)
        navHost.composable(route = "bluetooth") {
            LaunchedEffect(Unit) {
                // Start loading the interstitial ad once, unless one is already loaded or loading
                if (AdManager.interstitial4Ad == null && !AdManager.inter4Loading) {
                    // The flag is set before the load call, so re-entering this route while the
                    // load is still running fails the check above and starts no second load.
                    AdManager.inter4Loading = true
                    AdManager.loadInterstitial(context, "ca-app-pub-0000000000000000/0000000000", "Inter4", ActionCallback(3))
                }
            }
            BackHandler(onBack = remember(activity, navController) { ActivityNavAction(activity, navController, 0) })
            val onBack = remember(activity, navController) { ActivityNavAction(activity, navController, 1) }
            val onDeviceSelected = remember(navController) { NavControllerCallback(navController, 2) }
            BluetoothControllerScreen(onBack, onDeviceSelected)
        }
        run {
            val args = listOf(navArgument("deviceName") { type = NavType.StringType })
            navHost.composable(route = "full_controller/{deviceName}", arguments = args) { backStackEntry ->
                val deviceName: String = backStackEntry.arguments?.getString("deviceName") ?: "Controller"
                val onBack = remember(navController) { NavControllerAction(navController, 3) }
                showFullScreenController(deviceName, onBack)
            }
        }
    }
}
