/*
 * Maps the role names the screens use onto three platform families, sans serif, default and
 * monospace, so restyling a role means changing one line here.
 */
package app.ui

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.FontFamily

/** The font families the screens name, all from the fonts the system has. */
object FontFamilies {
    @JvmField val display = FontFamily.SansSerif
    @JvmField val heading = FontFamily.SansSerif
    @JvmField val primary = FontFamily.SansSerif
    @JvmField val boldFamily = FontFamily.SansSerif
    @JvmField val body = FontFamily.Default
    @JvmField val regularFamily = FontFamily.Default
    @JvmField val secondary = FontFamily.Default
    @JvmField val label = FontFamily.Monospace
    @JvmField val system = FontFamily.Default
    @JvmField val systemFontFamily = FontFamily.Default
    /**
     * With no arguments this is Material 3's default type scale, not one built from the families
     * above.
     */
    @JvmField val typography = Typography()
}
