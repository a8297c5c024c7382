/*
 * Lays out the body of a training-mode card as one row: the mode's icon, then a column with the
 * title above the description, then a pill badge with the mode's status name. Only the badge uses
 * the caller's color, as a faint fill at 15% alpha, a border at 40% alpha and full-strength text.
 * The title and description use fixed app colors and fonts.
 */
package app.ui.training

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.TrainingMode
import app.ui.AppColors
import app.ui.FontFamilies

@Composable
private fun ColumnScope.TrainingModeCardContent(
    mode: TrainingMode,
    color: Color,
) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(mode.icon, fontSize = 28.sp)
        // Weight 1f makes this column take all the width the icon and badge leave, which pushes
        // the badge to the row's right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {
            // The title color is fixed and does not follow the color parameter.
            Text(
                mode.title,
                color = AppColors.lightRed,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.primary,
                letterSpacing = 1.sp,
            )
            Text(
                mode.description,
                color = AppColors.gold,
                fontSize = 12.sp,
                fontFamily = FontFamilies.secondary,
            )
        }
        // Difficulty badge
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(20.dp))
                .background(color.copy(alpha = 0.15f))
                .border(1.dp, color.copy(alpha = 0.4f), RoundedCornerShape(20.dp))
                .padding(horizontal = 10.dp, vertical = 4.dp)
        ) {
            // The badge text uses the caller's color at full alpha.
            Text(
                mode.status.name,
                color = color,
                fontSize = 10.sp,
                fontFamily = FontFamilies.secondary,
                letterSpacing = 1.sp,
            )
        }
    }
}
