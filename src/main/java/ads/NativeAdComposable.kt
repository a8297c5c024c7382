/*
 * Draws a native ad's text in a Material 3 card colored from AppColors and set in FontFamilies;
 * the caller chooses which ad to pass and supplies the modifier, to which the card adds full
 * width.
 */
package ads

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies
import com.google.android.gms.ads.nativead.NativeAd

/** The native ad card: its headline and body under an AD badge. With no ad loaded it shows nothing. */
@Composable
fun NativeAdCard(nativeAd: NativeAd?, modifier: Modifier) {
    // Returning before Card emits nothing, so the slot takes no space while no ad is passed; a
    // later composition with a non-null ad draws the card.
    if (nativeAd == null) return
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.slate),
        border = BorderStroke(1.dp, AppColors.orange),
    ) {
        Column(Modifier.padding(14.dp)) {
            // At 9.sp with 2.sp letter spacing in the monospace label family, the badge stays
            // smaller than the 14.sp headline and 12.sp body below it.
            Text("AD", color = AppColors.amber, fontSize = 9.sp, fontFamily = FontFamilies.label, letterSpacing = 2.sp)
            Text(nativeAd.headline, color = AppColors.lightRed, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
            Text(nativeAd.body, color = AppColors.gold, fontSize = 12.sp, fontFamily = FontFamilies.body)
        }
    }
}
