/*
 * Lays out the open-controller button's inside as a row with an 18dp gamepad icon, an 8dp gap and
 * a bold, widely spaced caption. As a RowScope extension, it can only be called inside a row-based
 * slot. The object holds the same content as a stored lambda.
 */
package ui.bluetooth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Gamepad
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

@Composable
fun RowScope.OpenControllerButtonContent() {
    // A null content description makes screen readers skip the icon, so the caption serves as the
    // button's label.
    Icon(Icons.Default.Gamepad, null, Modifier.size(18.dp))
    Spacer(Modifier.width(8.dp))
    Text("OPEN CONTROLLER", Modifier, Color.Unspecified, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display, letterSpacing = 2.sp)
}

/** [OpenControllerButtonContent] as a composable lambda, the block its ComposableSingletons entry wraps. */
object OpenControllerButtonContent {
    /**
     * This is created once when the object loads, so callers get the same lambda instance each
     * time.
     */
    @JvmField val instance: @Composable RowScope.() -> Unit = { OpenControllerButtonContent() }
}
