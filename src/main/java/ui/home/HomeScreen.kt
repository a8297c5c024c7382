/*
 * Builds the app's home screen with Jetpack Compose: a top bar with a settings button, an animated
 * Bluetooth banner, two promo app cards, a native ad slot and a grid of feature cards. HomeScreen
 * receives one callback per destination and hands each one to the composable that handles that
 * tap, so navigation stays with the caller. BluetoothControllerBanner runs two looping animations
 * from one infinite transition, while FeatureCard scales through animateFloatAsState based on a
 * remembered pressed flag. Feature cards are laid out by chunking a fixed list into pairs, and a
 * spacer pads a row that ends up with a single card.
 */
package ui.home

import ads.NativeAdCard
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.ads.nativead.NativeAd
import app.ui.AppColors
import app.ui.FontFamilies
import com.jaldeza.remoteplay.R

// ─── Bluetooth Controller Banner ──────────────────────────────────────────────

@Composable
fun BluetoothControllerBanner(onClick: () -> Unit) {
        // Both looping values hang off this one transition, which is remembered for as long as the
        // banner stays in composition, so they run side by side without any external trigger.
        val infiniteTransition = rememberInfiniteTransition(label = "banner")
        // floatY moves from -6 to 6 over 2600 ms with sine easing, then Reverse plays it back, so
        // one full up-and-down cycle takes 5200 ms; the emoji reads it as a dp offset.
        val floatY by infiniteTransition.animateFloat(
                initialValue = -6f, targetValue = 6f,
                animationSpec = infiniteRepeatable(
                        animation = tween(2600, easing = EaseInOutSine),
                        repeatMode = RepeatMode.Reverse
                ),
                label = "float"
        )
        // pulseAlpha fades from 1 to 0.25 in 700 ms and back, giving a 1400 ms blink period; only
        // the small dot in the badge reads it, so the badge text stays fully opaque.
        val pulseAlpha by infiniteTransition.animateFloat(
                initialValue = 1f, targetValue = 0.25f,
                animationSpec = infiniteRepeatable(
                        animation = tween(700),
                        repeatMode = RepeatMode.Reverse
                ),
                label = "blink"
        )

        // The same shape feeds both clip and border, so the orange outline follows the rounded
        // corners that clip the gradient.
        val shape = RoundedCornerShape(20.dp)
        // With no start or end given, linearGradient runs from the top-left corner to the
        // bottom-right of the area it fills, going from the lighter green to near black.
        val brush = Brush.linearGradient(
                colors = listOf(Color(0xFF0D3A0D), Color(0xFF050A05))
        )

        // Modifier order matters here: padding comes first, so the 16dp side margin lies outside
        // the clipped, bordered and clickable area, and taps in that margin do not reach onClick.
        // Clip comes before background so the gradient is cut to the corners.
        Box(
                modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(160.dp)
                        .clip(shape)
                        .background(brush)
                        .border(1.dp, AppColors.orange, shape)
                        .clickable { onClick() }
        ) {
                // floating emoji
                Text(
                        text = "🎮",
                        fontSize = 72.sp,
                        modifier = Modifier.align(Alignment.CenterEnd)
                                .padding(end = 20.dp)
                                .alpha(0.22f)
                                .offset(y = floatY.dp)
                )
                // text content
                Column(
                        modifier = Modifier.align(Alignment.BottomStart).padding(20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                ) {
                        Text(
                                "Bluetooth Controller",
                                color = AppColors.lightRed,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamilies.display
                        )
                        Text(
                                "CONNECT & PLAY WIRELESSLY",
                                color = AppColors.gold,
                                fontSize = 11.sp,
                                fontFamily = FontFamilies.body,
                                letterSpacing = 2.sp,
                        )
                        // Separates the two text lines above from the badge below.
                        Spacer(Modifier.height(8.dp))
                        // Blinking badge
                        Row(
                                modifier = Modifier
                                        .clip(RoundedCornerShape(20.dp))
                                        .background(
                                                AppColors.primaryBlue.copy(alpha = 0.25f)
                                        )
                                        .border(
                                                1.dp,
                                                AppColors.accentBlue,
                                                RoundedCornerShape(20.dp)
                                        )
                                        .padding(horizontal = 10.dp, vertical = 5.dp),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically,
                        ) {
                                // A 6dp square with a 3dp corner radius draws as a circle, and its
                                // colour alpha is pulseAlpha, so this dot is the only part of the
                                // badge that blinks.
                                Box(
                                        Modifier.size(6.dp)
                                                .background(
                                                        AppColors.accentBlue.copy(
                                                                alpha = pulseAlpha
                                                        ),
                                                        RoundedCornerShape(3.dp)
                                                )
                                )
                                Text(
                                        "SCAN DEVICES",
                                        color = AppColors.accentBlue,
                                        fontSize = 10.sp,
                                        fontFamily = FontFamilies.body,
                                        letterSpacing = 2.sp
                                )
                        }
                }
        }
}

// ─── Feature Card ─────────────────────────────────────────────────────────────

@Composable
fun FeatureCard(feat: HomeFeature, modifier: Modifier) {
        // pressed is remembered per card instance, so each card in the grid keeps its own flag.
        val pressed = remember { mutableStateOf(false) }

        // The scale target is 0.95 while pressed is true and 1 otherwise; animateFloatAsState
        // eases between them instead of jumping.
        val scale by
                animateFloatAsState(
                        targetValue = if (pressed.value) 0.95f else 1f,
                        label = "scale",
                )

        val shape = RoundedCornerShape(20.dp)

        // The click handler sets pressed to true, runs the feature's action, then sets pressed
        // back to false. Scale is added to the caller's modifier, so the whole card, border
        // included, shrinks around its centre.
        Card(
                onClick = {
                        pressed.value = true
                        feat.action()
                        pressed.value = false
                },
                modifier = modifier.scale(scale),
                shape = shape,
                colors = CardDefaults.cardColors(containerColor = AppColors.slate),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.dp, AppColors.orange),
        ) {
                // The card only supplies frame, colours and click handling; all inner content
                // comes from FeatureCardContent.
                FeatureCardContent(feature = feat)
        }
}

// ─── Main Home Screen ─────────────────────────────────────────────────────────

@Composable
fun HomeScreen(
        onControllerClick: () -> Unit,
        onMappingClick: () -> Unit,
        onNetworkClick: () -> Unit,
        onSetupGuideClick: () -> Unit,
        onSettingsClick: () -> Unit,
        onBluetoothClick: () -> Unit,
        nativeAd: NativeAd?,
) {
        // The context is read here, in composable scope, because the promo card actions built
        // below need it and are only run later from click handlers.
        val context = LocalContext.current
        // This list is rebuilt on every recomposition. Its order sets grid placement: with chunks
        // of two, Training and Mapping fill the first row and Network and Setup Guide the second.
        // The last argument of each entry is the callback FeatureCard invokes.
        val features =
                listOf(
                        HomeFeature(
                                "⚡",
                                "Training",
                                "Training modes & reaction drills",
                                onControllerClick
                        ),
                        HomeFeature(
                                "🗺️",
                                "Mapping",
                                "Button layout & visual guide",
                                onMappingClick
                        ),
                        HomeFeature(
                                "📡",
                                "Network",
                                "Ping test & WiFi stability",
                                onNetworkClick
                        ),
                        HomeFeature(
                                "📖",
                                "Setup Guide",
                                "Remote play tutorial & tips",
                                onSetupGuideClick
                        ),
                )

        // Background comes before verticalScroll, so the dark fill covers the whole viewport.
        // windowInsetsPadding comes after it and so applies inside the scrolled content, meaning
        // the system bar padding scrolls along with the page.
        Column(
                modifier =
                        Modifier.fillMaxSize()
                                .background(Color(0xFF0A0E0A))
                                .verticalScroll(rememberScrollState())
                                .windowInsetsPadding(WindowInsets.systemBars),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {
                // ── Top bar ──────────────────────────────────────────────────────
                Row(
                        modifier =
                                Modifier.fillMaxWidth()
                                        .padding(horizontal = 20.dp, vertical = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                ) {
                        Text(
                                "XB CONTROLLER",
                                color = AppColors.accentBlue,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamilies.display,
                                letterSpacing = 2.sp,
                        )
                        // The modifier is passed as IconButton's second positional argument.
                        // Background and border use the same 12dp shape, so the green fill and
                        // orange outline line up.
                        IconButton(
                                onClick = onSettingsClick,
                                Modifier.size(40.dp)
                                        .background(AppColors.green, RoundedCornerShape(12.dp))
                                        .border(
                                                1.dp,
                                                AppColors.orange,
                                                RoundedCornerShape(12.dp)
                                        )
                        ) {
                                // The settings icon drawn inside the button comes from
                                // IconProvider.
                                IconProvider.settingsIcon()
                        }
                }

                // ── Bluetooth Controller Banner ──────────────────────────────────
                BluetoothControllerBanner(onClick = onBluetoothClick)

                // Vertical gap between the banner and the OUR APPS label.
                Spacer(Modifier.height(16.dp))

                // ── Our Apps ─────────────────────────────────────────────────────
                Text(
                        "OUR APPS",
                        modifier = Modifier.padding(start = 20.dp, bottom = 10.dp),
                        color = AppColors.amber,
                        fontSize = 11.sp,
                        fontFamily = FontFamilies.body,
                        letterSpacing = 3.sp,
                )
                // Both promo cards carry weight(1f), so after the 10dp gap they split the row
                // width equally whatever their text length.
                Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top,
                ) {
                        // Each promo card's action is an AppLaunchAction built from the captured
                        // context and a distinct integer, 0 here and 1 for the second card, which
                        // is the only thing that tells the two actions apart.
                        PromoAppCard(
                                R.drawable.ic_ps_logo,
                                "PS Controller",
                                "Remote play companion",
                                modifier = Modifier.weight(1f),
                                action = AppLaunchAction(context, 0),
                        )
                        PromoAppCard(
                                R.drawable.ic_cast_logo,
                                "Cast via Airplay",
                                "Screen mirror & cast",
                                modifier = Modifier.weight(1f),
                                action = AppLaunchAction(context, 1),
                        )
                }

                // ── Native Ad ────────────────────────────────────────────────────
                Spacer(Modifier.height(12.dp))
                // nativeAd may be null; this call is made the same way in both cases, so handling
                // of a missing ad is left to NativeAdCard.
                NativeAdCard(nativeAd, modifier = Modifier.padding(horizontal = 16.dp))

                // ── Features ─────────────────────────────────────────────────────
                Text(
                        "FEATURES",
                        modifier = Modifier.padding(start = 20.dp, top = 18.dp, bottom = 14.dp),
                        color = AppColors.amber,
                        fontSize = 11.sp,
                        fontFamily = FontFamilies.body,
                        letterSpacing = 3.sp,
                )

                // spacedBy(12dp) here sets the gap between grid rows, and the inner Row sets the
                // same gap between the two cards of a row.
                Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                        // chunked(2) splits the list into pairs in order; with an odd count the
                        // last chunk has one item. For the four features above this gives two full
                        // rows.
                        features.chunked(2).forEach { row ->
                                Row(
                                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                                        verticalAlignment = Alignment.Top,
                                ) {
                                        // Each card takes weight 1, so two cards in a row share
                                        // the width equally after the 12dp gap.
                                        row.forEach { feat ->
                                                FeatureCard(feat, modifier = Modifier.weight(1f))
                                        }
                                        // For a lone card the spacer claims the other weight
                                        // share, so the card keeps half the width instead of
                                        // stretching across. With three features, the chunks are
                                        // [a, b] and [c], and c ends up beside an empty half.
                                        if (row.size == 1) Spacer(Modifier.weight(1f))
                                }
                        }
                }

                // Bottom space so the last feature row does not sit flush against the end of the
                // scroll area.
                Spacer(Modifier.height(32.dp))
        }
}

/**
 * Frames PromoAppCardContent in a card styled like FeatureCard, with the slate fill, orange 1dp
 * border and no elevation, but with 18dp corners and no press scaling. The action is passed
 * straight through as the card's onClick.
 */
@Composable
fun PromoAppCard(
        @DrawableRes iconRes: Int,
        title: String,
        subtitle: String,
        modifier: Modifier,
        action: () -> Unit,
) {
        val shape = RoundedCornerShape(18.dp)
        Card(
                onClick = action,
                modifier = modifier,
                shape = shape,
                colors = CardDefaults.cardColors(containerColor = AppColors.slate),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = BorderStroke(1.dp, AppColors.orange),
        ) { PromoAppCardContent(title = title, subtitle = subtitle, iconRes = iconRes) }
}
