/*
 * Renders a training screen where the user picks a controller, sees summary stats, and opens one
 * of three mini-games from a list of mode cards. TrainingScreen collects the view model's uiState
 * and keeps one piece of local state, selectedGame, which decides which game panel appears below
 * the stats. The game composables only draw the state slice they are handed and pass button
 * presses and taps back to view-model methods through lambdas. Choosing a controller chip clears
 * the selection, toggling a mode card first calls resetGames, and each panel's Reset also closes
 * that panel. StatBox, TrainingModeCard and BackButton are small building blocks the screen
 * reuses.
 */
package app.ui.training

import ads.NativeAdCard
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.ControllerType
import app.data.ModeStatus
import app.data.TrainingMode
import app.data.TrainingModes
import app.ui.AppColors
import app.ui.FontFamilies
import com.google.android.gms.ads.nativead.NativeAd
import com.jaldeza.remoteplay.ui.training.TrainingViewModel

/**
 * Square 36 dp icon button with a rounded slate background and border; clicking it only invokes
 * onBack, so the caller decides what going back means.
 */
@Composable
fun BackButton(onBack: () -> Unit) {
    IconButton(
        onClick = onBack,
        modifier = Modifier
            .size(36.dp)
            .background(AppColors.slate, RoundedCornerShape(10.dp))
            .border(1.dp, AppColors.orange, RoundedCornerShape(10.dp))
    ) {
        Text("\u2190", color = AppColors.accentBlue, fontSize = 18.sp)
    }
}

@Composable
@JvmName("comboGame")
fun ComboGame(
    state: ComboGameState,
    buttons: List<String>,
    onStart: () -> Unit,
    onPress: (String) -> Unit,
    onReset: () -> Unit
) {
    // Both flags are read once, so every branch below sees the same values. They are not mutually
    // exclusive here: if both were true, the sequence area (without its pad) and the finished
    // banner would render together.
    val isActive = state.isActive
    val isFinished = state.isFinished

    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Shown as round/totalRounds, for example 3/10. Neither value is clamped or
                // checked here.
                Text(
                    "${state.round}/${state.totalRounds}",
                    color = AppColors.accentBlue,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display
                )
                Text(
                    "ROUND",
                    color = AppColors.amber,
                    fontSize = 10.sp,
                    fontFamily = FontFamilies.label,
                    letterSpacing = 2.sp
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    state.score.toString(),
                    color = AppColors.accentBlue,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display
                )
                Text(
                    "SCORE",
                    color = AppColors.amber,
                    fontSize = 10.sp,
                    fontFamily = FontFamilies.label,
                    letterSpacing = 2.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        // The whole sequence area, including the message and the button pad, exists only while the
        // game is active and currentCombo has at least one entry. An active state with an empty
        // combo leaves this area blank.
        if (isActive) {
            val sequence = state.currentCombo
            if (sequence.isNotEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.green)
                        .border(1.dp, AppColors.orange, RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            "SEQUENCE:",
                            color = AppColors.amber,
                            fontSize = 10.sp,
                            fontFamily = FontFamilies.label,
                            letterSpacing = 2.sp
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // Scrolls horizontally so a long sequence does not overflow the card
                        // width; each step gets one chip.
                        Row(
                            modifier = Modifier.horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // currentIndex, showResult and wasCorrect are the same on every
                            // iteration; only index changes from chip to chip.
                            sequence.forEachIndexed { index, label ->
                                val currentIndex = state.currentIndex
                                val showResult = state.showResult
                                val wasCorrect = state.wasCorrect
                                // Branch order matters. The first two branches cover input in
                                // progress, a correct result then paints every chip as done, and a
                                // wrong result marks only the chip at currentIndex with the error
                                // color. Example with four steps and currentIndex 2 before a
                                // result: chips 0 and 1 are accentBlue, chip 2 is white and chip 3
                                // is amber. After a wrong answer, chip 2 switches to the error
                                // color while 0 and 1 stay accentBlue and 3 stays amber.
                                val color = when {
                                    index < currentIndex && !showResult -> AppColors.accentBlue
                                    index == currentIndex && !showResult -> Color.White
                                    showResult && wasCorrect -> AppColors.accentBlue
                                    showResult && !wasCorrect && index == currentIndex -> Color(0xFFFF6060)
                                    showResult && index < currentIndex -> AppColors.accentBlue
                                    else -> AppColors.amber
                                }
                                // Only the step awaiting input gets the stronger 0.25 fill; done,
                                // pending and result chips use 0.1, and every border uses 0.4
                                // alpha of the chip's color.
                                val bgAlpha = if (index == currentIndex && !showResult) 0.25f else 0.1f
                                Box(
                                    modifier = Modifier
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(color.copy(alpha = bgAlpha))
                                        .border(1.dp, color.copy(alpha = 0.4f), RoundedCornerShape(10.dp))
                                        .padding(horizontal = 12.dp, vertical = 8.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Text(
                                        label,
                                        color = color,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = FontFamilies.display
                                    )
                                }
                            }
                        }
                    }
                }
                // Read again outside the chip loop to pick the message color and to decide whether
                // the pad is shown.
                val showResult = state.showResult
                val wasCorrect = state.wasCorrect
                Spacer(modifier = Modifier.height(12.dp))
                // The message color follows the result: accentBlue after a correct answer, the
                // error color after a wrong one, and gold while input is still expected.
                Text(
                    text = state.message,
                    color = if (showResult && wasCorrect) AppColors.accentBlue else if (showResult && !wasCorrect) Color(0xFFFF6060) else AppColors.gold,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The pad disappears while a result is shown or the game is finished, so onPress
                // cannot fire again until the state clears showResult.
                if (!showResult && !isFinished) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Buttons are laid out four per row. Because each uses weight(1f), a
                        // shorter last row stretches its buttons: six labels give a row of four
                        // quarter-width buttons and a row of two half-width ones. An empty list
                        // draws no rows at all.
                        buttons.chunked(4).forEach { rowLabels ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // Y, X, B and A each get a fixed color by exact, case-sensitive
                                // string match; any other label falls back to primaryBlue. The
                                // label string itself is the value onPress receives.
                                rowLabels.forEach { label ->
                                    val color = when (label) {
                                        "Y" -> AppColors.purple
                                        "X" -> AppColors.pink
                                        "B" -> AppColors.deepRed
                                        "A" -> AppColors.peach
                                        else -> AppColors.primaryBlue
                                    }
                                    Button(
                                        onClick = { onPress(label) },
                                        modifier = Modifier
                                            .weight(1f)
                                            .height(44.dp),
                                        shape = RoundedCornerShape(12.dp),
                                        colors = ButtonDefaults.buttonColors(containerColor = color.copy(alpha = 0.25f)),
                                        border = BorderStroke(1.dp, color.copy(alpha = 0.5f))
                                    ) {
                                        Text(
                                            label,
                                            color = color,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.Bold,
                                            fontFamily = FontFamilies.display
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The finished banner reuses state.message, drawn in accentBlue on a fixed radial
        // gradient.
        if (isFinished) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        Brush.radialGradient(
                            listOf(
                                Color(0xFF0D3A0D),
                                Color(0xFF091409)
                            )
                        )
                    )
                    .border(1.dp, AppColors.accentBlue, RoundedCornerShape(20.dp))
                    .padding(24.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = state.message,
                    color = AppColors.accentBlue,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Idle placeholder shown before any round starts: a fixed 120 dp box holding the message.
        if (!isActive && !isFinished) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(
                        Brush.radialGradient(
                            listOf(
                                AppColors.green,
                                AppColors.slate
                            )
                        )
                    )
                    .border(1.dp, AppColors.orange, RoundedCornerShape(20.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = state.message,
                    color = AppColors.gold,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display,
                    textAlign = TextAlign.Center
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Start is disabled only while a game is active and not finished. After a finish the
            // label becomes Play Again, and the button still calls the same onStart.
            Button(
                onClick = onStart,
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                enabled = !isActive || isFinished,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryBlue)
            ) {
                Text(
                    if (state.isFinished) "Play Again" else "Start",
                    color = Color.White,
                    fontSize = 13.sp,
                    fontFamily = FontFamilies.label
                )
            }
            // Reset is always enabled, even mid-round; the screen's handler for it also closes the
            // panel.
            OutlinedButton(
                onClick = onReset,
                modifier = Modifier.height(44.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, AppColors.orange)
            ) {
                Text("Reset", color = AppColors.orange, fontSize = 13.sp, fontFamily = FontFamilies.label)
            }
        }
    }
}

/**
 * Reaction game panel. It renders the state and forwards events, and the tap target is live only
 * while isActive is true.
 */
@Composable
fun ReactionGame(
    state: ReactionGameState,
    onStart: () -> Unit,
    onTap: () -> Unit,
    onReset: () -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition(label = "reactionPulse")
    // Scale swings between 0.95 and 1.05, 400 ms each way, so one full pulse takes 800 ms. Only
    // the target emoji shown while showTarget reads it.
    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 0.95f,
        targetValue = 1.05f,
        animationSpec = infiniteRepeatable(
            animation = tween(400),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    // The target box, its message and the best time sit above the Start and Reset row.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Background and border switch on showTarget, not on isActive. Using then with an empty
        // Modifier keeps the rest of the chain identical whether or not the click handler is
        // attached.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    if (state.showTarget)
                        Brush.radialGradient(
                            listOf(
                                Color(0xFF0D3A0D),
                                Color(0xFF091409)
                            )
                        )
                    else
                        Brush.radialGradient(
                            listOf(
                                AppColors.green,
                                AppColors.slate
                            )
                        )
                )
                .border(1.dp, if (state.showTarget) AppColors.accentBlue else AppColors.orange, RoundedCornerShape(20.dp))
                .then(if (state.isActive) Modifier.clickable { onTap() } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The pulsing target emoji appears only while showTarget is true; the message
                // below it is always drawn.
                if (state.showTarget) {
                    Text(
                        "🎯",
                        fontSize = 52.sp,
                        modifier = Modifier.scale(pulseScale)
                    )
                }
                // Message color also follows showTarget: accentBlue while the target is shown,
                // gold otherwise.
                Text(
                    text = state.message,
                    color = if (state.showTarget) AppColors.accentBlue else AppColors.gold,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display,
                    textAlign = TextAlign.Center
                )
                // A bestMs of 0 is treated as no best yet, so the line is hidden. TrainingScreen
                // fills this field from stats rather than from the reaction state.
                if (state.bestMs > 0) {
                    Text(
                        "Best: ${state.bestMs}ms",
                        color = AppColors.amber,
                        fontSize = 12.sp,
                        fontFamily = FontFamilies.label
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Start is disabled during both the waiting phase and the active phase, so a new round
            // cannot be started over one that is already running.
            Button(
                onClick = onStart,
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                enabled = !(state.isWaiting || state.isActive),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryBlue)
            ) {
                Text("Start", color = Color.White, fontSize = 13.sp, fontFamily = FontFamilies.label)
            }
            // Reset stays enabled in every phase.
            OutlinedButton(
                onClick = onReset,
                modifier = Modifier.height(44.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, AppColors.orange)
            ) {
                Text("Reset", color = AppColors.orange, fontSize = 13.sp, fontFamily = FontFamilies.label)
            }
        }
    }
}

/**
 * Speed tap panel: time left and tap count on top, a large box that is tappable only while active,
 * and the best tap count once it is positive.
 */
@Composable
fun SpeedTapGame(
    state: SpeedTapGameState,
    onStart: () -> Unit,
    onTap: () -> Unit,
    onReset: () -> Unit
) {
    // This pulse is faster than the reaction one: 200 ms each way between 1.0 and 1.08, so a full
    // cycle takes 400 ms. Only the flame emoji shown while active reads it.
    val infiniteTransition = rememberInfiniteTransition(label = "tapPulse")
    val tapPulse by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.08f,
        animationSpec = infiniteRepeatable(
            animation = tween(200),
            repeatMode = RepeatMode.Reverse
        ),
        label = "tapPulse"
    )

    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Time turns to the warning color once timeLeft is 3 or less during a round, so 4s
                // stays accentBlue while 3s is highlighted. After the round ends isActive is
                // false, so even 0s goes back to accentBlue.
                Text(
                    "${state.timeLeft}s",
                    color = if (state.timeLeft <= 3 && state.isActive) Color(0xFFFF6060) else AppColors.accentBlue,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display
                )
                Text(
                    text = "TIME LEFT",
                    color = AppColors.amber,
                    fontSize = 10.sp,
                    fontFamily = FontFamilies.label,
                    letterSpacing = 2.sp
                )
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = state.taps.toString(),
                    color = AppColors.accentBlue,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display
                )
                Text(
                    "TAPS",
                    color = AppColors.amber,
                    fontSize = 10.sp,
                    fontFamily = FontFamilies.label,
                    letterSpacing = 2.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(14.dp))

        // While active, each tap calls onTap directly with no debounce here; counting and timing
        // are left to the view model.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(
                    if (state.isActive) Brush.radialGradient(
                        listOf(
                            Color(0xFF1A4A1A),
                            Color(0xFF0A1A0A)
                        )
                    ) else Brush.radialGradient(
                        listOf(
                            AppColors.green,
                            AppColors.slate
                        )
                    )
                )
                .border(1.dp, if (state.isActive) AppColors.accentBlue else AppColors.orange, RoundedCornerShape(20.dp))
                .then(if (state.isActive) Modifier.clickable { onTap() } else Modifier),
            contentAlignment = Alignment.Center
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                if (state.isActive) {
                    Text(
                        "🔥",
                        fontSize = 48.sp,
                        modifier = Modifier.scale(tapPulse)
                    )
                }
                Text(
                    text = state.message,
                    color = if (state.isActive) AppColors.accentBlue else AppColors.gold,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display,
                    textAlign = TextAlign.Center
                )
                // A bestTaps of 0 hides the line, as with bestMs in the reaction panel.
                if (state.bestTaps > 0) {
                    Text(
                        text = "Best: ${state.bestTaps} taps",
                        color = AppColors.amber,
                        fontSize = 12.sp,
                        fontFamily = FontFamilies.label
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Because enabled is !isActive, the Tapping... label only ever appears on the button
            // while it is disabled.
            Button(
                onClick = onStart,
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                enabled = !state.isActive,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryBlue),
                content = {
                    Text(
                        if (state.isActive) "Tapping..." else "Start",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontFamily = FontFamilies.label
                    )
                }
            )
            OutlinedButton(
                onClick = onReset,
                modifier = Modifier.height(44.dp),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(1.dp, AppColors.orange)
            ) {
                Text("Reset", color = AppColors.orange, fontSize = 13.sp, fontFamily = FontFamilies.label)
            }
        }
    }
}

/**
 * Card showing a large value over a small spaced label. The caller must supply a modifier; it is
 * applied before clip and background, which lets TrainingScreen give each box equal weight in its
 * row.
 */
@Composable
@JvmName("statBox")
fun StatBox(value: String, label: String, modifier: Modifier) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.slate)
            .border(1.dp, AppColors.orange, RoundedCornerShape(16.dp))
            .padding(vertical = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = value,
                color = AppColors.accentBlue,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.display
            )
            Text(
                label,
                color = AppColors.amber,
                fontSize = 10.sp,
                fontFamily = FontFamilies.label,
                letterSpacing = 2.sp
            )
        }
    }
}

@Composable
@JvmName("trainingModeCard")
fun TrainingModeCard(mode: TrainingMode, selected: Boolean, onClick: () -> Unit) {
    // when is used as an expression over ModeStatus with no else branch, so adding a status
    // constant makes this fail to compile until a color is given for it.
    val statusColor: Color = when (mode.status) {
        ModeStatus.EASY -> AppColors.accentBlue
        ModeStatus.MEDIUM -> Color(0xFFFFD700)
        ModeStatus.HARD -> Color(0xFFFF6060)
    }
    // Selection changes only the container and border colors; every click still goes to onClick.
    val containerColor: Color = if (selected) AppColors.green else AppColors.slate
    val borderColor: Color = if (selected) AppColors.accentBlue.copy(alpha = 0.5f) else AppColors.orange

    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, borderColor)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted title column takes the leftover width, which pushes the status badge to
            // the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    mode.title,
                    color = AppColors.accentBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamilies.display
                )
                Text(
                    mode.description,
                    color = AppColors.gold,
                    fontSize = 12.sp,
                    fontFamily = FontFamilies.label
                )
            }
            // The badge text is the enum constant's declared name, for example EASY.
            Text(
                mode.status.name,
                color = statusColor,
                fontSize = 10.sp,
                fontFamily = FontFamilies.label,
                letterSpacing = 1.sp
            )
        }
    }
}

/**
 * viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so recompositions
 * reuse the same view model unless a caller passes its own.
 */
@Composable
fun TrainingScreen(title: String?, onBack: () -> Unit, viewModel: TrainingViewModel = viewModel(), nativeAd: NativeAd?) {
    // collectAsState recomposes on each new uiState emission; every panel below reads from this
    // one snapshot.
    val state by viewModel.uiState.collectAsState()
    // Chip labels come from ControllerType.all, and a chip counts as selected when its label
    // equals state.controllerName as a string.
    val controllerNames = ControllerType.all.map { it.label }
    // Holds the id of the open game, or null when no panel is shown. Because it uses remember, it
    // survives recomposition but resets when this composable leaves the composition.
    var selectedGame by remember { mutableStateOf<String?>(null) }

    // The icon is chosen by exact controller name, and any unmatched name falls back to the
    // default icon.
    val controllerIcon = when (state.controllerName) {
        "Xbox Series X" -> "🎮"
        "Xbox Series S" -> "\uD83D\uDD79\uFE0F"
        "Xbox One" -> "🎯"
        else -> "🎮"
    }
    // Unmatched names get an empty note, so the Text that shows it stays in the layout with no
    // visible text.
    val controllerNote = when (state.controllerName) {
        "Xbox Series X" -> "Optimized for Series X \u2014 fastest response times"
        "Xbox Series S" -> "Series S mode \u2014 lightweight & efficient"
        "Xbox One" -> "Xbox One mode \u2014 classic controller layout"
        else -> ""
    }

    // Modifier order matters: background comes before verticalScroll, so it fills the whole
    // screen. windowInsetsPadding comes after verticalScroll, so the system-bar padding is part of
    // the scrolled content and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF090D09))
            .verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.systemBars),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(20.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Header row holding the back button and the screen title.
            BackButton(onBack)
            Text(
                "Training Mode",
                color = AppColors.lightRed,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamilies.display,
                letterSpacing = 2.sp
            )
        }

        // padding comes after horizontalScroll, so the 20 dp side padding scrolls with the chips
        // instead of staying fixed.
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            controllerNames.forEach { name ->
                val selected = name == state.controllerName
                // Picking a controller closes any open game panel by clearing selectedGame, after
                // passing the chip's label to selectController.
                FilterChip(
                    onClick = {
                        viewModel.selectController(name)
                        selectedGame = null
                    },
                    label = { Text(name, fontSize = 12.sp, fontFamily = FontFamilies.label) },
                    selected = selected,
                    colors = FilterChipDefaults.filterChipColors(
                        containerColor = AppColors.slate,
                        labelColor = AppColors.gold,
                        selectedContainerColor = AppColors.primaryBlue,
                        selectedLabelColor = Color.White
                    ),
                    border = FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = selected,
                        borderColor = AppColors.orange,
                        selectedBorderColor = AppColors.accentBlue
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Shows the icon, name and note for the current controller; the name is shown as-is even
        // when it matches none of the cases above.
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(AppColors.primaryBlue.copy(alpha = 0.1f))
                .border(1.dp, AppColors.violet, RoundedCornerShape(14.dp))
                .padding(12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = controllerIcon, fontSize = 22.sp)
                Column {
                    Text(
                        text = state.controllerName,
                        color = AppColors.accentBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamilies.display,
                        letterSpacing = 1.sp
                    )
                    Text(
                        text = controllerNote,
                        color = AppColors.gold,
                        fontSize = 11.sp,
                        fontFamily = FontFamilies.label,
                        lineHeight = 16.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // bestMs and sessions are shown with toString, and accuracy gets a percent sign
            // appended, so 87 becomes 87%. No rounding or formatting is applied.
            StatBox(state.stats.bestMs.toString(), "BEST MS", Modifier.weight(1f))
            StatBox(state.stats.sessions.toString(), "SESSIONS", Modifier.weight(1f))
            StatBox("${state.stats.accuracy}%", "ACCURACY", Modifier.weight(1f))
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The ad card sits between the stats row and any open game panel, and it receives the
        // nullable ad unchanged.
        NativeAdCard(nativeAd, Modifier.padding(horizontal = 20.dp))

        // Panels are chosen by the string ids reaction, speedtap and combo. A selected mode whose
        // id is none of these highlights its card but opens no panel.
        if (selectedGame == "reaction") {
            Spacer(modifier = Modifier.height(20.dp))
            // copy swaps in stats.bestMs, so the panel's Best line shows the overall stat rather
            // than the reaction state's own bestMs. Each panel's Reset both resets that game in
            // the view model and clears selectedGame to close the panel.
            ReactionGame(
                state = state.reaction.copy(bestMs = state.stats.bestMs),
                onStart = { viewModel.startReaction() },
                onTap = { viewModel.onReactionTap() },
                onReset = {
                    viewModel.resetReaction()
                    selectedGame = null
                }
            )
        }

        if (selectedGame == "speedtap") {
            Spacer(modifier = Modifier.height(20.dp))
            // Speed tap receives its state slice unchanged; its best count comes from
            // state.speedTap itself.
            SpeedTapGame(
                state = state.speedTap,
                onStart = { viewModel.startSpeedTap() },
                onTap = { viewModel.onSpeedTap() },
                onReset = {
                    viewModel.resetSpeedTap()
                    selectedGame = null
                }
            )
        }

        if (selectedGame == "combo") {
            Spacer(modifier = Modifier.height(20.dp))
            // The pad labels come from viewModel.comboButtons and are read again on every
            // recomposition; pressComboButton receives the pressed label string.
            ComboGame(
                state = state.combo,
                buttons = viewModel.comboButtons,
                onStart = { viewModel.startCombo() },
                onPress = { viewModel.pressComboButton(it) },
                onReset = {
                    viewModel.resetCombo()
                    selectedGame = null
                }
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The mode list always renders below any open panel, so opening a game pushes the cards
        // further down the scroll.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Every card click calls resetGames first and then toggles the selection. With
            // reaction open, tapping the speedtap card resets the games and opens speedtap;
            // tapping speedtap again resets them and closes the panel.
            TrainingModes.all.forEach { mode ->
                TrainingModeCard(
                    mode = mode,
                    selected = (selectedGame == mode.id),
                    onClick = {
                        viewModel.resetGames()
                        selectedGame = if (selectedGame == mode.id) null else mode.id
                    }
                )
            }
        }

        // Bottom spacing so the last card is not flush with the end of the scrolled content.
        Spacer(modifier = Modifier.height(32.dp))
    }
}
