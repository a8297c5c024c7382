/*
 * Renders the inside of an enable-Bluetooth button as a small Bluetooth icon, an 8dp gap and a
 * bold, letter-spaced label, all laid out in the Row that calls it.
 */
package ui.bluetooth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

object BluetoothButtonContent {
    /**
     * As an operator extension on RowScope, it is called as BluetoothButtonContent() from inside a
     * Row's content lambda, and its three children join that row.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The content description is null because the label next to the icon already says what the
        // button does.
        Icon(
            imageVector = Icons.Default.Bluetooth,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "ENABLE BLUETOOTH",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.primary,
            letterSpacing = 2.sp,
        )
    }
}
