@file:JvmName("JavaCompose")

package app.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Compose calls under plain JVM names for the Java lambda classes: Kotlin mangles the names of
// functions that take a Color, Dp or TextUnit, and Java can't call those.

@Composable
@JvmName("Icon")
fun javaIcon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color) =
    Icon(imageVector, contentDescription, modifier, tint)

@Composable
@JvmName("Text")
fun javaText(text: String, fontSize: TextUnit, fontWeight: FontWeight?, fontFamily: FontFamily?, letterSpacing: TextUnit) =
    Text(text, fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing)

@JvmName("size")
fun javaSize(modifier: Modifier, size: Dp) = modifier.size(size)
