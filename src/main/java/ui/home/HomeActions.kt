/*
 * Provides home screen pieces: a tinted settings icon, a click action that opens a promoted app's
 * store page, and the content layout of a promo card. AppLaunchAction is a function object, so it
 * can be passed directly wherever a () -> Unit click handler is expected.
 */
package ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

object IconProvider {
    @Composable
    fun settingsIcon() {
        // The content description gives screen readers a label for this icon.
        Icon(Icons.Default.Settings, contentDescription = "Settings", tint = AppColors.accentBlue)
    }
}

/**
 * Opens the store page of promoted app [index] (0: PS Controller, 1: Cast via Airplay), in the web
 * store when no store app handles the market link.
 */
class AppLaunchAction(private val context: Context, private val index: Int) : () -> Unit {
    override fun invoke() {
        // index must be 0 or 1; anything else throws IndexOutOfBoundsException before any activity
        // starts.
        val id = PROMO_APP_IDS[index]
        // The market link is tried first; if starting it throws, for example when no app handles
        // that scheme, the web page opens instead, and a failure there propagates.
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: Exception) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    private companion object {
        val PROMO_APP_IDS = listOf("org.example.pscontroller", "org.example.castairplay")
    }
}

/**
 * Stacks a 36 dp decorative icon, a title and a subtitle 6 dp apart inside 14 dp padding; the
 * image has no content description because the title labels it.
 */
@Composable
fun PromoAppCardContent(title: String, subtitle: String, @DrawableRes iconRes: Int) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Image(painterResource(iconRes), contentDescription = null, modifier = Modifier.size(36.dp))
        Text(title, color = AppColors.lightRed, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
        Text(subtitle, color = AppColors.gold, fontSize = 11.sp, fontFamily = FontFamilies.body)
    }
}
