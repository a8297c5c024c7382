/*
 * Builds a full-screen virtual game pad and its button helpers. showFullScreenController forces
 * landscape when it enters composition and returns a DisposableCleanup built from the activity and
 * tone generator as its dispose result. A stick offset state and a dragging flag drive the thumb's
 * position and colour, and a drag detector on the pad sets the flag. Each button gets its own
 * action object, built from the shared vibrator and tone generator with a distinct number.
 * vibrateAndBeep gives a 30 ms buzz and a 50 ms beep, skipping whichever device is null.
 */
@file:JvmName("ControllerScreens")

package ui.bluetooth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.FontFamilies

/** The stick's resting offset, boxed for the Java reset handler. */
@JvmField val centeredStick: Any = Offset.Zero

/**
 * Full-screen pad for the connected [deviceName], held in landscape while shown: the Xbox
 * controller's bumpers and triggers, stick, D-pad, face buttons, VIEW, Xbox and MENU. Every button
 * vibrates and beeps; the stick vibrates when a drag starts.
 */
@Composable
fun showFullScreenController(deviceName: String, onBack: () -> Unit) {
    // The vibrator and tone generator are remembered, so one instance of each serves every
    // recomposition; the tone plays on the music stream at volume 80 of 100.
    val context = LocalContext.current
    val activity = LocalActivity.current
    val vibrator = remember { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    val tone = remember { ToneGenerator(AudioManager.STREAM_MUSIC, 80) }
    // Keyed on Unit, so orientation is set once on entry; the returned DisposableCleanup is what
    // Compose disposes when the screen leaves.
    DisposableEffect(Unit) {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        DisposableCleanup(1, activity, tone)
    }
    // Typed Any? so Java code such as StateResetAction can write the boxed centeredStick into it;
    // it starts at Offset.Zero.
    val stick = remember { mutableStateOf<Any?>(Offset.Zero) }
    val dragging = remember { mutableStateOf(false) }
    // Restarts whenever dragging flips and runs StateResetAction on stick each time it is false,
    // including the first composition.
    LaunchedEffect(dragging.value) { if (!dragging.value) StateResetAction(stick, 0).invoke() }

    Column(Modifier.fillMaxSize().background(Color(0xFF090D09)).padding(16.dp), verticalArrangement = Arrangement.SpaceBetween) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(deviceName.uppercase(), color = AppColors.cream, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.heading, letterSpacing = 2.sp)
            // The cast is needed because CloseIconSingletons.lambda is not declared as a
            // composable lambda.
            @Suppress("UNCHECKED_CAST")
            IconButton(onClick = ScreenActions(onBack, vibrator, tone, 1), content = CloseIconSingletons.lambda as @Composable () -> Unit)
        }
        // Triggers sit outermost on each side, with the bumpers inside them.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Row {
                drawSmallButton("LT", VibrationAction(vibrator, tone, 9))
                drawSmallButton("LB", VibrationAction(vibrator, tone, 7))
            }
            Row {
                drawSmallButton("RB", VibrationAction(vibrator, tone, 8))
                drawSmallButton("RT", VibrationAction(vibrator, tone, 10))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The pad is a 120 dp circle; pointerInput is keyed on vibrator, so the drag detector
            // restarts only if the vibrator changes.
            Box(
                Modifier.size(120.dp).background(AppColors.slate, CircleShape).border(1.dp, AppColors.orange, CircleShape)
                    .pointerInput(vibrator) { detectVibratingDrag(vibrator, dragging) },
                contentAlignment = Alignment.Center,
            ) {
                // The 48 dp thumb is offset by a lambda over stick read at layout time, and it
                // turns accentBlue while dragging.
                @Suppress("UNCHECKED_CAST")
                Box(Modifier.offset(StateLambda(stick, 0) as Density.() -> IntOffset).size(48.dp)
                    .background(if (dragging.value) AppColors.accentBlue else AppColors.blue, CircleShape))
            }
            // Up, a left and right pair 40 dp apart, then down form a cross.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val arrow = Modifier.size(40.dp)
                drawControllerButton("▲", AppColors.cream, arrow, VibrationAction(vibrator, tone, 11))
                Row(horizontalArrangement = Arrangement.spacedBy(40.dp)) {
                    drawControllerButton("◀", AppColors.cream, arrow, VibrationAction(vibrator, tone, 13))
                    drawControllerButton("▶", AppColors.cream, arrow, VibrationAction(vibrator, tone, 14))
                }
                drawControllerButton("▼", AppColors.cream, arrow, VibrationAction(vibrator, tone, 12))
            }
            // Y on top, X and B 48 dp apart, and A below form a diamond.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                drawControllerButton("Y", AppColors.peach, Modifier, VibrationAction(vibrator, tone, 1))
                Row(horizontalArrangement = Arrangement.spacedBy(48.dp)) {
                    drawControllerButton("X", AppColors.deepRed, Modifier, VibrationAction(vibrator, tone, 2))
                    drawControllerButton("B", AppColors.pink, Modifier, VibrationAction(vibrator, tone, 3))
                }
                drawControllerButton("A", AppColors.purple, Modifier, VibrationAction(vibrator, tone, 4))
            }
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            drawSmallButton("VIEW", VibrationAction(vibrator, tone, 5))
            drawSmallButton("XBOX", VibrationAction(vibrator, tone, 0))
            drawSmallButton("MENU", VibrationAction(vibrator, tone, 6))
        }
    }
}

/** A small pill button, such as VIEW, MENU or a bumper. */
@Composable
fun drawSmallButton(text: String, onClick: () -> Any?) {
    // The wrapper drops the Any? result, since OutlinedButton expects a Unit callback.
    OutlinedButton(onClick = { onClick() }, modifier = Modifier.padding(horizontal = 8.dp), shape = RoundedCornerShape(20.dp)) {
        Text(text, color = AppColors.cream, fontSize = 11.sp, fontFamily = FontFamilies.body, letterSpacing = 2.sp)
    }
}

/** A round face button labelled [title] in [color]. */
@Composable
@JvmName("drawControllerButton")
fun drawControllerButton(title: String, color: Color, modifier: Modifier, onClick: () -> Any?) {
    // The caller's modifier comes first, so its size wins: the D-pad's size(40.dp) keeps arrows at
    // 40 dp, while plain Modifier leaves face buttons at 52 dp; the fill is the colour at 25%
    // alpha under a full-colour border.
    IconButton(onClick = { onClick() }, modifier = modifier.size(52.dp).background(color.copy(alpha = 0.25f), CircleShape).border(1.dp, color, CircleShape)) {
        Text(title, color = color, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamilies.display)
    }
}

/** A short buzz and beep for a button press; either device may be missing. */
@SuppressLint("MissingPermission")
fun vibrateAndBeep(vibrator: Vibrator?, toneGenerator: ToneGenerator?) {
    // VibrationEffect exists from API 26 (O); older devices use the deprecated millisecond
    // overload with the same 30 ms.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator?.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator?.vibrate(30)
    }
    // Null tone generators are skipped; the beep lasts 50 ms.
    toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, 50)
}
