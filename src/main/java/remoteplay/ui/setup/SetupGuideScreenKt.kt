/*
 * Renders a scrollable Remote Play setup guide: a header with a back button, an intro panel, a
 * progress bar with a step counter, and one tappable card for each entry in setupSteps.
 * SetupGuideScreen holds the only state, a single nullable step number. That number decides which
 * card is expanded, which cards count as completed (those with lower numbers), and how far the
 * progress bar is filled. SetupStepCard keeps no state of its own: it picks colours from the two
 * flags it is given, shows the detail text only when expanded, and sends taps back through
 * onClick, which changes the shared number.
 */
@file:JvmName("SetupGuideScreenKt")

package remoteplay.ui.setup

import app.ui.AppColors
import app.ui.FontFamilies
import app.ui.training.BackButton
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The step number serves as the card's identity for expanding and as its position for progress, so
 * numbers need to run from 1 in list order; with six steps, opening step 6 fills the bar because 6
 * / 6 = 1.
 */
val setupSteps = listOf(
    SetupStep(
        1, "Enable Remote Play on Console",
        "Navigate to Settings \u2192 Devices & connections \u2192 Remote features. Toggle 'Enable Remote Play' to on. Make sure your console stays on or in Instant-On mode.",
        "CONSOLE SETTINGS", "\ud83c\udfae",
    ),
    SetupStep(
        2, "Connect Controller via Bluetooth",
        "On your Android device, open Settings \u2192 Bluetooth. Press and hold the Pair button on your Xbox controller until the logo flashes. Select it in the device list.",
        "BLUETOOTH", "\ud83d\udcf6",
    ),
    SetupStep(
        3, "Install the Xbox App",
        "Download the official Xbox app from Google Play Store. Sign in with the same Microsoft account you use on your console.",
        "GOOGLE PLAY", "\ud83d\udcf1",
    ),
    SetupStep(
        4, "Check Your Network Quality",
        "Use our Network Tester to confirm your ping is under 60ms and WiFi stability is above 90%. For best results use a 5GHz band or wired connection.",
        "5 GHz RECOMMENDED", "\ud83d\udce1",
    ),
    SetupStep(
        5, "Launch & Connect",
        "Open the Xbox app \u2192 Remote Play \u2192 select your console. Tap 'Start Remote Play'. If your controller is connected your games will stream in seconds.",
        "ENJOY GAMING", "\ud83d\ude80",
    ),
    SetupStep(
        6, "Troubleshooting Tips",
        "\u2022 Console not found? Ensure both devices are on the same network.\n\u2022 High lag? Reduce video quality in Xbox app settings.\n\u2022 Controller not working? Reconnect via Bluetooth settings.",
        "TROUBLESHOOT", "\ud83d\udd27",
    ),
)

@Composable
fun SetupGuideScreen(onBack: () -> Unit) {
    // A single Int? means at most one card is open at a time, and null means every card is
    // collapsed; starting at 1 opens the first card on entry.
    val expandedStep = remember { mutableStateOf<Int?>(1) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF090D09))
            .verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        Row(
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BackButton(onBack)
            Text(
                text = "Setup Guide",
                color = AppColors.lightRed,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.display,
                letterSpacing = 2.sp,
            )
        }
        // The clip comes before the background so the tinted fill follows the rounded corners, and
        // the border is drawn with the same 16.dp shape so the two line up.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(AppColors.primaryBlue.copy(alpha = 0.12f))
                .border(
                    width = 1.dp,
                    color = AppColors.violet,
                    shape = RoundedCornerShape(16.dp),
                )
                .padding(all = 16.dp),
        ) {
            Column {
                Text(
                    text = "📡  REMOTE PLAY SETUP GUIDE",
                    color = AppColors.accentBlue,
                    fontSize = 10.sp,
                    fontFamily = FontFamilies.body,
                    letterSpacing = 2.sp,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // The count is read from setupSteps.size, so the sentence stays correct if steps
                // are added or removed.
                Text(
                    text = "Follow these ${setupSteps.size} steps to configure Xbox Remote Play on your Android device. Tap each step to expand.",
                    color = AppColors.gold,
                    fontSize = 13.sp,
                    fontFamily = FontFamilies.body,
                    lineHeight = 20.sp,
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // When no card is open the value falls back to 0, which empties the bar. For example, with
        // step 4 open out of six, the progress is 4 / 6 ≈ 0.667.
        val currentStep = expandedStep.value ?: 0
        // The progress is passed as a lambda that the indicator calls to get the fraction. Keying
        // remember on currentStep builds a new lambda only when the open step changes.
        val progress = remember(currentStep) { { currentStep.toFloat() / setupSteps.size } }
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .height(3.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = AppColors.accentBlue,
            trackColor = AppColors.green,
        )
        // coerceAtMost keeps the label from showing a number larger than the list size. When every
        // card is collapsed the label reads "Step 0 of 6".
        val shownStep = expandedStep.value ?: 0
        Text(
            text = "Step ${shownStep.coerceAtMost(setupSteps.size)} of ${setupSteps.size}",
            modifier = Modifier.padding(start = 20.dp, top = 6.dp),
            color = AppColors.amber,
            fontSize = 10.sp,
            fontFamily = FontFamilies.body,
            letterSpacing = 2.sp,
        )
        Spacer(modifier = Modifier.height(14.dp))
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Each card's flags are recomputed from the one shared value. If step 3 is open, step
            // 3 is expanded, steps 1 and 2 are completed, and steps 4 to 6 are neither. Collapsing
            // step 3 makes the value null (read as 0), so no step shows as completed any more.
            for (step in setupSteps) {
                val expanded = expandedStep.value == step.number
                val completed = (expandedStep.value ?: 0) > step.number
                // The lambda reads expandedStep.value when it runs instead of capturing it, so
                // keying only on step stays correct after the open step changes.
                val onClick = remember(step) {
                    // Tapping the open step collapses it
                    { expandedStep.value = if (expandedStep.value == step.number) null else step.number }
                }
                SetupStepCard(
                    step = step,
                    expanded = expanded,
                    completed = completed,
                    onClick = onClick,
                )
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Draws one step card from the flags it is given. The screen sets them so that expanded and
 * completed are never both true, because one needs equality and the other needs a strictly greater
 * open number.
 */
@Composable
fun SetupStepCard(step: SetupStep, expanded: Boolean, completed: Boolean, onClick: () -> Unit) {
    // Expanded is tested first, so it would take priority over completed if both flags were ever
    // passed as true.
    val borderColor = if (expanded) {
        AppColors.accentBlue.copy(alpha = 0.5f)
    } else if (completed) {
        AppColors.success.copy(alpha = 0.4f)
    } else {
        AppColors.cardBorder
    }
    // A completed card uses a half-transparent card background, so it looks faded next to the
    // cards still to do.
    val containerColor = if (expanded) {
        AppColors.green
    } else if (completed) {
        AppColors.cardBackground.copy(alpha = 0.5f)
    } else {
        AppColors.cardBackground
    }
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, borderColor),
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = step.emoji, fontSize = 20.sp)
                Column {
                    // The tag changes colour to mark progress, while the title keeps the same
                    // colour in every state.
                    Text(
                        text = step.tag,
                        color = if (completed) AppColors.success else AppColors.accentBlue,
                        fontSize = 10.sp,
                        fontFamily = FontFamilies.body,
                        letterSpacing = 2.sp,
                    )
                    Text(
                        text = step.title,
                        color = AppColors.lightRed,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.display,
                    )
                }
            }
            // The detail text is added only for the expanded card, so the card's height changes
            // straight away when it is tapped, without animation.
            if (expanded) {
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = step.detail,
                    color = AppColors.gold,
                    fontSize = 13.sp,
                    fontFamily = FontFamilies.body,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
