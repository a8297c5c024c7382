/*
 * Draws the app's launch screen in Compose and, after a fixed wait, hands off to the next screen,
 * going through an app-open ad when an Activity is available. SplashScreen flips a one-shot shown
 * flag on its first effect run. That flag drives the logo's spring scale-in and the text fade and
 * slide, while a separate infinite transition pulses a background ring. SplashLoadingBar starts
 * its own 1.9-second fill on that same first composition, so the bar reaches full width before the
 * 2.4-second wait ends and navigation begins.
 */
@file:JvmName("SplashScreenKt")

package app.splash

import ads.AdManager
import app.ui.AppColors
import app.ui.FontFamilies
import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.EaseInOutSine
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import ui.bluetooth.ClickActions

/**
 * Fills a 160 by 3 dp track from left to right once, animating a fraction from 0 to 1 over 1900 ms
 * with ease in-out.
 */
@Composable
@JvmName("splashLoadingBar")
fun SplashLoadingBar() {
    // remember keeps one Animatable across recompositions, and reading loading.value below
    // recomposes the bar on each animation frame.
    var loading = remember { Animatable(0f) }
    // Keyed on Unit, so the fill runs once per entry into composition and does not restart on
    // recomposition.
    LaunchedEffect(Unit) {
        loading.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 1900,
                easing = EaseInOutCubic,
                delayMillis = 0
            )
        )
    }
    Box(
        modifier = Modifier
            .width(160.dp)
            .height(3.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(AppColors.green),
        contentAlignment = Alignment.TopStart
    ) {
        // The fraction sets the width. At 0 the fill has no width, at 0.5 it spans 80 of the 160
        // dp, and at 1 it covers the track. The green outer box shows through the unfilled part.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(loading.value)
                .clip(RoundedCornerShape(2.dp))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(AppColors.darkGreen, AppColors.deepBlue)
                    )
                )
        )
    }
}

/**
 * onNavigateNext is called directly when there is no Activity. Otherwise it is wrapped in
 * ClickActions with the number 5 and the lifecycle owner and handed to AdManager.
 */
@Composable
fun SplashScreen(onNavigateNext : () -> Unit) {
    val ctx = LocalContext.current
    // The safe cast yields null when the composition's context is not an Activity, which sends
    // control to the direct navigation branch.
    val activity = ctx as? Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // False for the first frame, so the logo and texts animate in from 0 to 1.
    var shown by remember { mutableStateOf(false) }

    // Runs once while the screen stays composed. If the screen leaves composition during the
    // delay, the coroutine is cancelled and neither navigation path runs.
    LaunchedEffect(Unit) {
        // The first frame composes with shown false, so setting it here gives both
        // animateFloatAsState calls a change from 0 to 1 to animate.
        shown = true
        delay(2400)
        if (activity != null) {
            AdManager.showAppOpenAd(activity, onClick = ClickActions(5, lifecycleOwner, onNavigateNext))
        } else {
            onNavigateNext()
        }
    }

    val infiniteTransition = rememberInfiniteTransition(label = "splashPulse")
    // ringScale swings from 1 to 1.08 and back, taking 1600 ms each way, so the 260 dp ring grows
    // to about 281 dp at its peak.
    val ringScale by infiniteTransition.animateFloat(
        initialValue = 1f, targetValue = 1.08f,
        animationSpec = infiniteRepeatable(tween(1600, easing = EaseInOutSine), RepeatMode.Reverse),
        label = "outerPulse"
    )

    // A damping ratio of 0.5 is underdamped, so the logo overshoots past full size before settling
    // at 1.
    val animLogoScale by animateFloatAsState(
        targetValue = if (shown) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "logoScale"
    )
    // The fade waits 400 ms and then lasts 800 ms, so the texts are fully opaque about 1200 ms
    // after shown flips.
    val animTextAlpha by animateFloatAsState(
        targetValue = if (shown) 1f else 0f,
        animationSpec = tween(800, delayMillis = 400),
        label = "textAlpha"
    )

    Box(
        Modifier
            .fillMaxSize()
            .background(
                Brush.radialGradient(
                    listOf(Color(0xFF0D2E0D), Color(0xFF070D07), AppColors.navy),
                    radius = 1200f
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        // Drawn before the Column in the same centered Box, so the pulsing ring sits behind the
        // logo and text.
        Box(
            modifier = Modifier
                .size(260.dp)
                .scale(ringScale)
                .background(
                    Brush.radialGradient(
                        listOf(AppColors.accentBlue.copy(0.05f), Color.Transparent)
                    ),
                    shape = CircleShape
                )
        )

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Box(
                modifier = Modifier
                    .size(110.dp)
                    .scale(animLogoScale)
                    .background(
                        Brush.radialGradient(
                            listOf(Color(0xFF1A4A1A), Color(0xFF0A200A))
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text("🎮", Modifier, color = Color.Unspecified, fontSize = 50.sp)
            }

            Spacer(Modifier.height(28.dp))

            Row(
                verticalAlignment = Alignment.Top,
                modifier = Modifier.offset(y = ((1f - animTextAlpha) * -4 * 16).dp)
            ) {
                Text("XB ", fontFamily = FontFamilies.display, fontSize = 30.sp,
                    fontWeight = FontWeight.Bold, letterSpacing = 4.sp,
                    color = AppColors.lightRed.copy(animTextAlpha))
                Text("CONTROLLER", fontFamily = FontFamilies.display, fontSize = 30.sp,
                    fontWeight = FontWeight.Bold, letterSpacing = 4.sp,
                    color = AppColors.accentBlue.copy(animTextAlpha))
            }

            Spacer(Modifier.height(6.dp))

            Text(
                "CONTROLLER TRAINING & TOOLS",fontFamily = FontFamilies.body,
                fontSize = 11.sp, letterSpacing = 3.sp, fontWeight = FontWeight.Light,
                color = AppColors.gold.copy(animTextAlpha)
            )

            Spacer(Modifier.height(44.dp))

            SplashLoadingBar()
        }
    }
}
