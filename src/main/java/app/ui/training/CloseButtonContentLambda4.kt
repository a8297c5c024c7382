/*
 * Shows a CLOSE caption in gold bold system type, 14 sp with 2 sp letter spacing, as a button's
 * row content.
 */
package app.ui.training

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

@Composable
fun RowScope.CloseButtonContentLambda4() {
    Text("CLOSE", color = AppColors.gold, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.system, letterSpacing = 2.sp)
}

/** [CloseButtonContentLambda4] as a composable lambda, the block its ComposableSingletons entry wraps. */
object CloseButtonContentLambda4 {
    /**
     * Exposed through JvmField as a bare field, letting Java callers read the single shared lambda
     * directly.
     */
    @JvmField val `$instance`: @Composable RowScope.() -> Unit = { CloseButtonContentLambda4() }
}
