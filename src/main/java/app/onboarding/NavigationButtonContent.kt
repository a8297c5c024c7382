/*
 * Renders the bold, widely spaced text label for an onboarding navigation button, chosen by
 * whether the last page is shown.
 */
package app.onboarding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.FontFamilies

@Composable
context(_: RowScope)
fun NavigationButtonContent(isLastPage: Boolean) {
  // Two spaces separate NEXT from the arrow.
  val label = if (isLastPage) "GET STARTED" else "NEXT  →"
  Text(
    text = label,
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamilies.systemFontFamily,
    letterSpacing = 3.sp,
  )
}
