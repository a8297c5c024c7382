/*
 * Shows a controller button-mapping screen where each of eight buttons can be picked from a legend
 * grid, and six of them also from a drawn controller. MappingScreen owns the only state, the
 * selected button key, and passes it down with a setter to ControllerVisual and to each
 * LegendItem. Both pickers report a key string, and the screen looks that key up in the buttons
 * list to fill the animated detail panel. Keys used by the diagram must therefore match the keys
 * in the list exactly.
 */
package ui.mapping

import app.ui.AppColors
import app.ui.FontFamilies
import app.ui.training.BackButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ─── Button data ──────────────────────────────────────────────────────────────
data class XButton(
    val key: String,
    val label: String,
    val color: Color,
    val name: String,
    val description: String,
    val tip: String
)

/**
 * List order sets the legend layout two per row: A/B, X/Y, LB/RB, LT/RT. Selection is matched by
 * key, so keys must be unique and equal the literals used in ControllerVisual. Only the four face
 * buttons and the two bumpers have slots in the diagram, so LT and RT can be picked only from the
 * grid.
 */
private val buttons = listOf(
    XButton("a",   "A",  AppColors.purple,     "A Button",      "Confirm / Jump / Sprint",      "Most used — keep thumb relaxed"),
    XButton("b",   "B",  AppColors.pink,        "B Button",      "Cancel / Crouch / Dodge",       "Quick access for evasive actions"),
    XButton("x",   "X",  AppColors.deepRed,     "X Button",      "Reload / Interact / Use",       "Map to secondary actions"),
    XButton("y",   "Y",  AppColors.peach,       "Y Button",      "Switch Weapon / Melee",         "Practice for fast weapon swaps"),
    XButton("lb",  "LB", AppColors.accentBlue,  "Left Bumper",   "Alt Ability / Block / Parry",   "Shoulder buttons reduce thumb travel"),
    XButton("rb",  "RB", AppColors.accentBlue,  "Right Bumper",  "Aim Down Sights / Special",     "Pair with RT for smooth combat flow"),
    XButton("lt",  "LT", AppColors.darkGreen,   "Left Trigger",  "ADS / Slow Aim / Brake",        "Analog — partial press for precision"),
    XButton("rt",  "RT", AppColors.darkGreen,   "Right Trigger", "Shoot / Accelerate / Attack",   "Analog — squeeze smoothly for accuracy"),
)

// ─── Mapping Screen ───────────────────────────────────────────────────────────
@Composable
fun MappingScreen(onBack: () -> Unit) {
    /**
     * Starts as null, so nothing is selected and the detail panel is hidden. It is held with
     * remember, not rememberSaveable, so the selection survives recomposition but is reset when
     * the screen leaves composition. Tapping an already selected button writes the same key again,
     * so nothing here ever sets it back to null.
     */
    var selectedKey by remember { mutableStateOf<String?>(null) }
    /**
     * Recomputed on every recomposition; a null key, or one not in the list, gives null and hides
     * the panel.
     */
    val selectedButton = buttons.firstOrNull { it.key == selectedKey }

    /**
     * Modifier order matters: the background is drawn before scrolling, so it fills the whole
     * screen, including behind the system bars. The inset padding comes after verticalScroll, so
     * the space it reserves lies inside the scrolled content and scrolls away with it.
     */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color(0xFF090D09))
            .verticalScroll(rememberScrollState())
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {

        // ── Top bar ──────────────────────────────────────────────────────────
        Row(
            modifier = Modifier
                .padding(20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // onBack is passed on unchanged; this screen has no other way out.
            BackButton(onBack)
            Text(
                "Button Mapping",
                fontFamily = FontFamilies.display,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.lightRed,
                letterSpacing = 2.sp
            )
        }

        // ── Controller diagram ───────────────────────────────────────────────
        ControllerVisual(selectedKey = selectedKey, onKey = { selectedKey = it })

        // ── Selected button detail ───────────────────────────────────────────
        AnimatedVisibility(
            visible = selectedButton != null,
            enter = expandVertically() + fadeIn(),
            exit  = shrinkVertically() + fadeOut()
        ) {
            // The let gives a non-null value for the Text calls. If the content is drawn while
            // visible is turning false, it renders nothing instead of failing.
            selectedButton?.let { btn ->
                Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
                    // The name uses the button's own color, tying the panel to the matching
                    // diagram key and legend badge.
                    Text(btn.name,
                        fontFamily = FontFamilies.display,
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                        color = btn.color)
                    Text(btn.description,
                        fontFamily = FontFamilies.body,
                        fontSize = 12.sp,
                        color = AppColors.lightRed)
                    Text(btn.tip,
                        fontFamily = FontFamilies.body,
                        fontSize = 11.sp,
                        color = AppColors.gold)
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // ── All buttons grid ─────────────────────────────────────────────────
        Text(
            "ALL BUTTONS",
            fontFamily = FontFamilies.body,
            fontSize = 11.sp,
            color = AppColors.amber,
            letterSpacing = 3.sp,
            modifier = Modifier.padding(start = 20.dp, bottom = 10.dp)
        )

        // The 8dp spacing here sets the gap between rows; the Row below sets the matching gap
        // between columns.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // chunked(2) turns the 8 entries into 4 rows of 2. With an odd count, such as 7, the
            // last row would hold a single item.
            buttons.chunked(2).forEach { row ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each item gets weight 1f, so two items split the row width evenly after the
                    // 8dp gap.
                    row.forEach { btn ->
                        LegendItem(
                            button   = btn,
                            selected = selectedKey == btn.key,
                            onClick  = { selectedKey = btn.key },
                            modifier = Modifier.weight(1f)
                        )
                    }
                    // Fill odd row
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }

        // Bottom margin, so the last grid row isn't flush with the end of the scroll area.
        Spacer(Modifier.height(32.dp))
    }
}

// ─── Controller visual ────────────────────────────────────────────────────────
@Composable
fun ControllerVisual(selectedKey: String?, onKey: (String) -> Unit) {
    // A fixed 200dp-high rounded panel. clip comes before background, so the radial gradient is
    // cut to the 20dp corners. The border is drawn with the same shape.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(
                Brush.radialGradient(
                    listOf(
                        androidx.compose.ui.graphics.Color(0xFF0D2A0D),
                        androidx.compose.ui.graphics.Color(0xFF070D07)
                    )
                )
            )
            .border(1.dp, AppColors.orange, RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The inner 300x160dp canvas is centered in the panel. Children without align sit at
        // TopStart, and each offset moves a child from its own alignment point.
        Box(modifier = Modifier.size(300.dp, 160.dp), contentAlignment = Alignment.TopStart) {

            // Controller body hint
            Text("🎮", fontSize = 80.sp,
                color = androidx.compose.ui.graphics.Color.White.copy(alpha = 0.06f),
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-4).dp))

            ControllerButton(AppColors.purple,  { onKey("a") }, selectedKey == "a")

            // Face buttons — one at a time, positioned individually
            Box(modifier = Modifier.align(Alignment.CenterEnd).offset(x = (-18).dp, y = 18.dp))  { ControllerButtonBox("A", AppColors.purple,    selectedKey == "a",  { onKey("a")  }) }
            // Face keys form a diamond around a point 18dp in from the right edge: A is 16dp below
            // B/X, Y is 16dp above them, and X sits 36dp left of B. Each face key is 26dp wide, so
            // neighbours overlap slightly.
            Box(modifier = Modifier.align(Alignment.CenterEnd).offset(x = 0.dp,     y = 2.dp))   { ControllerButtonBox("B", AppColors.pink,      selectedKey == "b",  { onKey("b")  }) }
            Box(modifier = Modifier.align(Alignment.CenterEnd).offset(x = (-36).dp, y = 2.dp))   { ControllerButtonBox("X", AppColors.deepRed,   selectedKey == "x",  { onKey("x")  }) }
            Box(modifier = Modifier.align(Alignment.CenterEnd).offset(x = (-18).dp, y = (-14).dp)) { ControllerButtonBox("Y", AppColors.peach,  selectedKey == "y",  { onKey("y")  }) }

            // LB — left shoulder top
            Box(modifier = Modifier.align(Alignment.TopStart).offset(x = 30.dp, y = 8.dp))    { ControllerButtonBox("LB", AppColors.accentBlue, selectedKey == "lb", { onKey("lb") }) }

            // RB — right shoulder top
            Box(modifier = Modifier.align(Alignment.TopEnd).offset(x = (-30).dp, y = 8.dp))   { ControllerButtonBox("RB", AppColors.accentBlue, selectedKey == "rb", { onKey("rb") }) }

            // The hint is padded 8dp above the canvas's bottom edge, so it stays clear of the
            // panel border.
            Text(
                "TAP A BUTTON",
                fontFamily = FontFamilies.body,
                fontSize = 9.sp,
                color = AppColors.amber,
                letterSpacing = 2.sp,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
            )
        }
    }
}

// Button slot in the controller visual; draws nothing
@Composable
private fun ControllerButton(
    color: Color,
    onClick: () -> Unit,
    selected: Boolean
) {}

// Simple box version used for face buttons and bumpers via Box wrapper
@Composable
private fun ControllerButtonBox(
    label: String,
    color: Color,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Labels longer than one character (LB, RB) get a 32dp rounded square. Single letters get a
    // 26dp circle, so "A" is a circle and "LB" is a square.
    val shape = if (label.length > 1) RoundedCornerShape(8.dp) else CircleShape
    val size  = if (label.length > 1) 32.dp else 26.dp
    // clip comes before clickable, so the touch ripple follows the circle or rounded shape.
    // Selection raises the fill alpha from 0.15 to 0.4 and turns the border from half to full
    // color.
    Box(
        modifier = Modifier
            .size(size)
            .clip(shape)
            .background(color.copy(alpha = if (selected) 0.4f else 0.15f))
            .border(1.5.dp, if (selected) color else color.copy(alpha = 0.5f), shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Two-letter labels drop from 12sp to 10sp to fit the 32dp box.
        Text(label, fontFamily = FontFamilies.display, fontWeight = FontWeight.Bold,
            fontSize = if (label.length > 1) 10.sp else 12.sp, color = color)
    }
}

// ─── Legend item ──────────────────────────────────────────────────────────────
@Composable
private fun LegendItem(
    button:   XButton,
    selected: Boolean,
    onClick:  () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first, so its weight sizes the whole card. clickable comes
    // before padding(10.dp), so the 10dp padding is part of the tap area and the ripple.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) button.color.copy(alpha = 0.1f) else AppColors.slate)
            .border(1.dp,
                if (selected) button.color.copy(alpha = 0.5f) else AppColors.orange,
                RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Small button badge
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(button.color.copy(alpha = 0.2f), CircleShape)
                .border(1.5.dp, button.color.copy(alpha = 0.6f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The badge is always a 28dp circle, unlike the diagram keys. Two-letter labels shrink
            // to 9sp to fit.
            Text(button.label,
                fontFamily = FontFamilies.display,
                fontWeight = FontWeight.Bold,
                fontSize = if (button.label.length > 1) 9.sp else 11.sp,
                color = button.color)
        }
        // The Column has no weight, so long text is limited by the card's width from the row's
        // weight.
        Column {
            Text(button.name,
                fontFamily = FontFamilies.display,
                fontWeight = FontWeight.Bold,
                fontSize = 12.sp,
                color = AppColors.lightRed)
            // maxLines = 1 keeps each card one line tall for the description, so both cards in a
            // row stay level.
            Text(button.description,
                fontFamily = FontFamilies.body,
                fontSize = 10.sp,
                color = AppColors.gold,
                maxLines = 1)
        }
    }
}
