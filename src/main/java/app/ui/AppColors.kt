package app.ui

import androidx.compose.ui.graphics.Color

/**
 * Static palette built once when the class loads; each field holds a Compose [Color]. Java reads
 * gold through its static getter as a packed long.
 */
object AppColors {
    val teal = Color(4278661127L)
    val primaryBlue = Color(4279142926L)
    val accentBlue = Color(4279415314L)
    val deepBlue = Color(4279631637L)
    val navy = Color(4278848010L)
    val slate = Color(4279309336L)
    val green = Color(4279638816L)
    val darkGreen = Color(4278869002L)
    val cardBackground = Color(4279902504L)
    val lightRed = Color(4293457384L)
    @JvmStatic @get:JvmName("getGold") val gold = Color(4287342728L)
    val amber = Color(4283067210L)
    // Int literals select the Int overload of Color; both overloads read the value as 32-bit
    // ARGB.
    val orange = Color(756199954)
    val pink = Color(4292613140L)
    val violet = Color(1494613781)
    val purple = Color(4278894346L)
    val deepRed = Color(4278221015L)
    val peach = Color(4292785152L)

    // Roles the screens name beyond the palette above, drawn from the same dark green scheme.
    val accent = accentBlue
    val blue = Color(0xFF107C10)
    val border = Color(0x4012B212)
    val cardBorder = Color(0xFF232B33)
    val cream = Color(0xFFF2F7F2)
    val highlight = Color(0xFF0D2A0D)
    val muted = Color(0xFF7A8A7A)
    val outline = Color(0xFF2A332A)
    val primaryContainer = Color(0xFF0A3A0A)
    val success = Color(0xFF4CAF50)
    val white = Color.White
}
