/*
 * Renders the body of a feature card from a HomeFeature: a 46dp rounded badge holding the emoji,
 * with the label and description stacked below it. The outer column sets the badge and the text
 * block 10dp apart inside 16dp padding. The inner column keeps the two texts close with only a 2dp
 * gap. The feature's action is never read here, so click handling must come from the caller.
 */
package ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

@Composable
fun FeatureCardContent(feature: HomeFeature) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The gradient fades the primary blue from 25% to 8% opacity. The background and the
        // border share the 14dp corner shape, so the outline follows the filled area.
        Box(
            Modifier
                .size(46.dp)
                .background(
                    Brush.linearGradient(
                        listOf(
                            AppColors.primaryBlue.copy(0.25f),
                            AppColors.primaryBlue.copy(0.08f)
                        )
                    ),
                    RoundedCornerShape(14.dp)
                )
                .border(
                    1.dp,
                    AppColors.accentBlue.copy(0.2f),
                    RoundedCornerShape(14.dp)
                ),
            Alignment.Center
        ) { Text(feature.emoji, fontSize = 22.sp) }
        Column(verticalArrangement = Arrangement.Top) {
            Text(
                feature.label,
                color = AppColors.lightRed,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.display,
                letterSpacing = 1.sp
            )
            // The outer 10dp spacing applies only between the badge and this column, so this small
            // gap is the only space between the label and the description.
            Spacer(Modifier.height(2.dp))
            // A 16sp line height on 11sp text gives wrapped description lines extra room.
            Text(
                feature.desc,
                color = AppColors.gold,
                fontSize = 11.sp,
                fontFamily = FontFamilies.body,
                lineHeight = 16.sp
            )
        }
    }
}
