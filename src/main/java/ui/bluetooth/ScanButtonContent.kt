/*
 * Fills a row-scoped button with an icon, a 6 dp gap and a label, and switches between an idle
 * look and a scanning look based on scanningState. Both looks use the same 16 dp icon size and a
 * 12 sp bold label with letter spacing in the system font family.
 */
package ui.bluetooth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BluetoothSearching
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

/**
 * Scan button label + icon. Shows rotating refresh icon and "SCANNING..." text
 * when scanning is active.
 */
@Composable
fun RowScope.ScanButtonContent(scanningState: MutableState<Boolean>, rotation: State<Float>) {
    if (scanningState.value) {
        // The angle is read from rotation.value on each recomposition, so the caller's animation
        // drives the spin. The icon and the label are tinted accentBlue only while scanning.
        Icon(Icons.Default.Refresh, "Scanning", Modifier.size(16.dp).rotate(rotation.value), AppColors.accentBlue)
        Spacer(Modifier.width(6.dp))
        Text("SCANNING...", fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.system, letterSpacing = 2.sp, color = AppColors.accentBlue)
    } else {
        // The idle icon and label pass no color, so they take the default content color.
        Icon(Icons.Default.BluetoothSearching, "Scan", Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text("SCAN", fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.system, letterSpacing = 2.sp)
    }
}
