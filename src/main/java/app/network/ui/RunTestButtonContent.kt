package app.network.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

/** Label of the network test button; shows progress while [isTesting] is true. */
fun RunTestButtonContent(isTesting: State<Boolean>): @Composable RowScope.() -> Unit = {
    Text(
        if (isTesting.value) "TESTING…" else "RUN NETWORK TEST",
        fontSize = 16.sp,
        fontWeight = FontWeight.Companion.Bold,
        fontFamily = FontFamilies.system,
        letterSpacing = 3.sp
    )
}
