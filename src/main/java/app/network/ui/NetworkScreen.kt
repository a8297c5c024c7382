/*
 * Shows the network test screen: a back row, a button that calls StateResetAction kind 3 on the
 * view model, and a list of results. The results come from the model's networkStateFlow and appear
 * only once its state carries a quality. isConnectedFlow drives the button's content instead,
 * handed over as a State so that only RunTestButtonContent reads it. A caller may pass its own
 * NetworkViewModel; without one, the screen looks one up.
 */
@file:JvmName("NetworkScreen")

package app.network.ui

import androidx.activity.compose.LocalActivity
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.AppColors
import app.ui.FontFamilies
import app.ui.training.BackButton
import com.jaldeza.remoteplay.ui.network.NetworkViewModel
import ui.bluetooth.StateResetAction

/**
 * Runs the network test and shows what it measured. With no [viewModel] given, the screen gets one
 * from the activity's view model factory.
 */
@Composable
fun NetworkScreen(onBack: () -> Unit, viewModel: NetworkViewModel?) {
    // A given model wins; otherwise viewModel() looks one up in the nearest store owner with the
    // activity's default factory. The screen must be hosted in a ComponentActivity, or the cast
    // throws.
    val model = viewModel ?: viewModel(factory = (LocalActivity.current as ComponentActivity).defaultViewModelProviderFactory)
    val stats by model.networkStateFlow.collectAsState()
    // Kept as State rather than delegated, so reading it happens inside RunTestButtonContent and
    // only that content recomposes when the flow changes.
    val testing = model.isConnectedFlow.collectAsState()
    // Remembered per model, so the action is not rebuilt on each recomposition; a different model
    // gets a new one.
    val runTest = remember(model) { StateResetAction(model, 3) }

    // Background comes before the insets padding so the dark color runs under the system bars; the
    // scroll wraps the padded content so it scrolls as one block.
    Column(
        Modifier.fillMaxSize().background(Color(0xFF090D09)).verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.systemBars).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            BackButton(onBack)
            Text("Network Test", color = AppColors.lightRed, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
        }
        Button(
            onClick = { runTest.invoke() },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.blue),
            content = RunTestButtonContent(testing),
        )
        // The local copy lets Kotlin smart-cast quality for .name; while it is null, no result
        // rows are drawn.
        val quality = stats.quality
        if (quality != null) {
            NetworkResult("PING", "${stats.averageSpeed} ms")
            NetworkResult("QUALITY", quality.name)
            // A sample list of 23, 25 and 21 shows as "23 25 21".
            NetworkResult("SAMPLES", stats.speeds.joinToString(" "))
            // %.1f rounds to one decimal in the default locale: a jitter of 2.345 shows as "2.3
            // ms", and some locales print a comma instead.
            NetworkResult("JITTER", "%.1f ms".format(stats.jitter))
            NetworkResult("STABILITY", "${stats.stability}%")
            NetworkResult("DOWNLOAD", "%.1f Mbps".format(stats.download))
            NetworkResult("UPLOAD", "%.1f Mbps".format(stats.upload))
        }
    }
}

/**
 * One result row: label pushed to the left edge, value to the right.
 */
@Composable
private fun NetworkResult(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = AppColors.amber, fontSize = 11.sp, fontFamily = FontFamilies.body, letterSpacing = 2.sp)
        Text(value, color = AppColors.accentBlue, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
    }
}
