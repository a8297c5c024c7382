/*
 * Builds a dark Material 3 color scheme from AppColors and applies it, with FontFamilies
 * typography, to the content TrainerTheme wraps.
 */
package app.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Built once at file level, so every TrainerTheme call reuses it.
 */
val colorScheme = darkColorScheme(
    primary = AppColors.accentBlue, onPrimary = Color.White,
    primaryContainer = AppColors.primaryContainer,
    secondary = AppColors.teal,
    background = AppColors.primaryBlue, onBackground = AppColors.white,
    surface = AppColors.navy, onSurface = AppColors.white,
    outline = AppColors.outline
)

@Composable
fun TrainerTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colorScheme, typography = FontFamilies.typography, content = content)
}
