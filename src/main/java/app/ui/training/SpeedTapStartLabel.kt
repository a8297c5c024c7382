/*
 * Shows the caption for the speed-tap game's start button, choosing it from that game's finished
 * flag.
 */
package app.ui.training

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

@Composable
private fun androidx.compose.foundation.layout.RowScope.SpeedTapStartLabel(
    state: SpeedTapGameState,
) {
    // A finished game offers RETRY; any state not marked finished shows START.
    val label = if (state.isFinished) "RETRY" else "START"
    Text(
        label,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.primary,
        letterSpacing = 2.sp,
    )
}
