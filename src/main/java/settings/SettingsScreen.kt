/*
 * Renders the settings screen from two state flows on UserPreferences, collected as Compose state
 * so each change recomposes it. Every edit writes the new value to its flow and then calls save
 * inside a coroutine from the composition's scope, so the screen updates before the save finishes.
 */
package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ControllerType
import app.ui.AppColors
import app.ui.FontFamilies
import app.ui.training.BackButton
import com.jaldeza.remoteplay.model.UserPreferences
import kotlinx.coroutines.launch

/** Shows the saved preferences and changes them: the preferred controller and the best reaction time. */
@Composable
fun SettingsScreen(onBack: () -> Unit, prefs: UserPreferences) {
    // Coroutines launched here belong to this composition and are cancelled when the screen leaves
    // it.
    val scope = rememberCoroutineScope()
    val controller by prefs.controller.collectAsState()
    val bestReactionMs by prefs.bestReactionMs.collectAsState()
    // Keyed on prefs, so it runs once per instance and restarts only when a different prefs object
    // is passed.
    LaunchedEffect(prefs) { prefs.awaitInput() }

    Column(
        Modifier.fillMaxSize().background(Color(0xFF090D09)).windowInsetsPadding(WindowInsets.systemBars).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            BackButton(onBack)
            Text("Settings", color = AppColors.lightRed, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
        }
        Text("PREFERRED CONTROLLER", color = AppColors.amber, fontSize = 11.sp, fontFamily = FontFamilies.body, letterSpacing = 3.sp)
        // One chip per controller type; selection compares labels, so the chip whose label equals
        // the stored string is the selected one.
        ControllerType.all.forEach { type ->
            FilterChip(
                selected = type.label == controller,
                onClick = { scope.launch { prefs.controller.value = type.label; prefs.save() } },
                label = { Text(type.label, fontFamily = FontFamilies.label) },
            )
        }
        Text("BEST REACTION", color = AppColors.amber, fontSize = 11.sp, fontFamily = FontFamilies.body, letterSpacing = 3.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Any value of zero or less counts as no record; after RESET stores 0 this shows "No
            // record yet".
            Text(if (bestReactionMs > 0) "$bestReactionMs ms" else "No record yet", color = AppColors.accentBlue, fontSize = 18.sp, fontFamily = FontFamilies.display)
            // Stores 0, which the text beside it reads as no record, then saves.
            OutlinedButton(onClick = { scope.launch { prefs.bestReactionMs.value = 0; prefs.save() } }) {
                Text("RESET", color = AppColors.orange, fontFamily = FontFamilies.label)
            }
        }
    }
}
