/*
 * Composes the app root for an activity and passes a SettingsViewModel scoped to that activity
 * into the navigation graph builder.
 */
package app.lambdas

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavGraph
import app.settings.SettingsViewModel
import app.ui.TrainerTheme

/** The app: its theme around the navigation graph, which starts at the splash. */
@Composable
fun AppContent(activity: ComponentActivity) {
    TrainerTheme {
        val navController = rememberNavController()
        // Passing the activity as owner ties the model to the activity's store, the same store
        // InjectListener reads from, not to a back-stack entry.
        val settingsViewModel = viewModel<SettingsViewModel>(activity)
        // Keyed on navController, so the graph builder is rebuilt only when the controller
        // changes.
        val graph = remember(navController) { AppNavGraph(navController, activity, activity, settingsViewModel) }
        NavHost(navController, startDestination = "splash", builder = graph)
    }
}
