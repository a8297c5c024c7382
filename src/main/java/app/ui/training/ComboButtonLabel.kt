/*
 * Renders one bold, letter-spaced label in the primary font as a Row child, with the text and its
 * color supplied by the caller.
 */
package app.ui.training

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

@Composable
private fun androidx.compose.foundation.layout.RowScope.ComboButtonLabel(
    text: String,
    color: Color,
) {
    // Size, weight and spacing are fixed here.
    Text(
        text,
        color = color,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = FontFamilies.primary,
        letterSpacing = 1.sp,
    )
}
