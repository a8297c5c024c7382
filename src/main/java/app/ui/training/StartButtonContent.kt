/*
 * Renders the bold START label at 14 sp with 2 sp spacing; with no color given it uses the
 * surrounding content color.
 */
package app.ui.training

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

@Composable
fun RowScope.StartButtonContent() {
    Text("START", fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.system, letterSpacing = 2.sp)
}

/** [StartButtonContent] as a composable lambda, the block its ComposableSingletons entry wraps. */
object StartButtonContent {
    /**
     * Field is named instance, without the dollar prefix the CLOSE holders use.
     */
    @JvmField val instance: @Composable RowScope.() -> Unit = { StartButtonContent() }
}
