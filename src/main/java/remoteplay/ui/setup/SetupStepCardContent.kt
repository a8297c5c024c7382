/*
 * Renders the body of one setup step as a card. It has a header row with a circular badge, the
 * step's emoji, its title and an arrow, followed by an animated detail section that holds the
 * detail text and a tag pill. Two flags drive the visuals: completed switches the badge fill,
 * border, glyph and title colour, and expanded shows or hides the detail section and flips the
 * arrow. The caller owns both flags, and nothing here handles clicks or changes state.
 */
package remoteplay.ui.setup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

/**
 * Reads only the two flags and the fields of step, so a recomposition with new flag values is
 * enough to update the badge, title colour, arrow and detail section together.
 */
@Composable
private fun SetupStepCardContent(expanded: Boolean, completed: Boolean, step: SetupStep) {
    Column(modifier = Modifier.padding(16.dp)) {
        Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            // The 32dp badge uses CircleShape for both background and border so the fill and the
            // 1dp ring share one circle. When completed, the fill and border are the same dark
            // green and read as a single solid disc. Otherwise a dark-green-to-blue gradient sits
            // inside an accent blue ring.
            Box(
                    modifier =
                            Modifier.size(32.dp)
                                    .background(
                                            brush =
                                                    if (completed)
                                                            androidx.compose.ui.graphics.SolidColor(
                                                                    AppColors.darkGreen)
                                                    else
                                                            Brush.linearGradient(
                                                                    colors =
                                                                            listOf(
                                                                                    AppColors
                                                                                            .darkGreen,
                                                                                    AppColors
                                                                                            .primaryBlue)),
                                            shape = androidx.compose.foundation.shape.CircleShape)
                                    .border(
                                            1.dp,
                                            if (completed) AppColors.darkGreen
                                            else AppColors.accentBlue,
                                            androidx.compose.foundation.shape.CircleShape),
                    contentAlignment = Alignment.Center
            ) {
                // Shows a check mark once the step is completed, otherwise the step number, so
                // step 3 shows "3" until it is done.
                Text(
                        text = if (completed) "✓" else step.number.toString(),
                        color = androidx.compose.ui.graphics.Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.boldFamily
                )
            }

            Text(text = step.emoji, fontSize = 18.sp)

            // weight(1f) gives the title all the row width left after the badge, emoji and arrow,
            // which keeps the arrow on the right edge even for long titles. The title is amber
            // when completed and light red while pending.
            Text(
                    text = step.title,
                    modifier = Modifier.weight(1f),
                    color = if (completed) AppColors.amber else AppColors.lightRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.boldFamily,
                    letterSpacing = 0.5.sp
            )

            // The arrow points up while the detail section is shown and down while it is hidden,
            // tracking the same expanded flag as the AnimatedVisibility below.
            Text(
                    text = if (expanded) "▲" else "▼",
                    color = AppColors.amber,
                    fontSize = 10.sp,
                    fontFamily = FontFamilies.regularFamily
            )
        }

        // On enter, the section grows downward from its top edge while fading in. On exit, it
        // shrinks and fades out, and its content leaves composition once the animation ends.
        AnimatedVisibility(
                visible = expanded,
                enter = expandVertically(expandFrom = Alignment.Top) + fadeIn(),
                exit = shrinkVertically() + fadeOut()
        ) {
            // A start padding of 46dp equals the 32dp badge plus the 14dp row spacing, so the
            // detail text lines up with the emoji column rather than the badge.
            Column(modifier = Modifier.padding(start = 46.dp, top = 14.dp)) {
                Text(
                        text = step.detail,
                        color = AppColors.gold,
                        fontSize = 13.sp,
                        fontFamily = FontFamilies.regularFamily,
                        lineHeight = 20.sp
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Clip comes before background so the translucent fill takes the 10dp rounded
                // shape. The border repeats the same radius, and padding comes last so the tag
                // text sits inside the border.
                Box(
                        modifier =
                                Modifier.clip(RoundedCornerShape(10.dp))
                                        .background(AppColors.primaryBlue.copy(alpha = 0.15f))
                                        .border(
                                                1.dp,
                                                AppColors.accentBlue.copy(alpha = 0.25f),
                                                RoundedCornerShape(10.dp))
                                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    // The tag is drawn small and widely letter-spaced in accent blue, matching the
                    // pill's tinted border.
                    Text(
                            text = step.tag,
                            color = AppColors.accentBlue,
                            fontSize = 10.sp,
                            fontFamily = FontFamilies.regularFamily,
                            letterSpacing = 2.sp
                    )
                }
            }
        }
    }
}
