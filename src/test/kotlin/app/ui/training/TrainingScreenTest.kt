/*
 * Exercises the training screen's games through both the UI and the TrainingViewModel behind it.
 * The screen is set up with a view model taken from the activity's provider, so taps on the screen
 * and direct calls on viewModel change the same uiState. Reaction tests let 3.6 s pass for the
 * target to appear and backdate roundStartTime to get exact times; speed tap and the combo game
 * are driven by clicks and checked by the texts they show. Session counts start at 38, so each
 * measured reaction adds one to that.
 */
package app.ui.training

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import app.ui.TrainerTheme
import com.jaldeza.remoteplay.MainActivity
import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import launcher.pass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrainingScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private lateinit var viewModel: TrainingViewModel

    @Before fun open() {
        // The same instance is given to TrainingScreen, so the assertions read the state that the
        // screen renders.
        viewModel = ViewModelProvider(rule.activity)[TrainingViewModel::class.java]
        rule.activity.setContent { TrainerTheme { TrainingScreen("Xbox Series X", {}, viewModel, null) } }
        rule.waitForIdle()
    }

    private fun tap(text: String) = rule.onNodeWithText(text).performScrollTo().performClick()

    /**
     * A label can also appear as plain text, so only clickable nodes are matched and the first one
     * is taken.
     */
    private fun button(label: String) = rule.onAllNodes(hasText(label) and hasClickAction()).onFirst()

    @Test fun reactionMeasuresTheTapAndUpdatesTheStats() {
        tap("Reaction Time")
        tap("Start")
        rule.onNodeWithText("Get ready...").assertExists()
        // 3.6 s is enough for the target to appear, so TAP NOW! can be tapped; the measured time
        // must be under that.
        rule.pass(3600)
        tap("TAP NOW!")
        val ms = viewModel.uiState.value.reaction.lastReactMs
        assertTrue("$ms ms since the target showed", ms in 0 until 3600)
        rule.onNodeWithText("✅ ${ms}ms", substring = true).assertExists()
        // The best shown is the smaller of the new time and 247, and the session count rises from
        // 38 to 39.
        rule.onNodeWithText("${minOf(ms, 247)}").assertExists()
        rule.onNodeWithText("39").assertExists()
    }

    @Test fun reactionRatingsAndBest() {
        // Each time sits 50 ms under its band's upper edge, so a clock tick between the two reads keeps the rating.
        val ratings = listOf(450 to "KEEP PRACTICING", 350 to "GOOD", 250 to "GREAT", 150 to "ELITE 🔥")
        for ((ms, rating) in ratings) {
            viewModel.startReaction()
            rule.pass(3600)
            // Backdating the round start by ms makes the next tap measure about ms, without
            // waiting for real time to pass.
            viewModel.roundStartTime = System.currentTimeMillis() - ms
            viewModel.onReactionTap()
            val (measured, shown) = Regex("✅ (\\d+)ms — (.+)").matchEntire(viewModel.uiState.value.reaction.message)!!.destructured
            // The measured time may exceed ms by less than 40 because the clock moves between
            // setting the start and the tap.
            assertTrue("$measured for $ms", measured.toInt() in ms until ms + 40)
            assertEquals(rating, shown)
        }
        // The fastest round, 150 ms plus clock drift, becomes the best.
        assertTrue(viewModel.uiState.value.stats.bestMs in 150 until 190)
        assertEquals(38 + ratings.size, viewModel.uiState.value.stats.sessions)
        // A tap with no round running does not count as a session, so the count stays at 42.
        viewModel.onReactionTap()
        assertEquals(38 + ratings.size, viewModel.uiState.value.stats.sessions)
    }

    @Test fun speedTapCountsTapsForTenSeconds() {
        tap("Speed Tap")
        tap("Start")
        repeat(3) { tap("TAP! TAP! TAP!") }
        rule.onNodeWithText("3").assertExists()
        // Once 10 s have passed the round ends, and its 3 taps become both the result and the
        // best.
        rule.pass(10_000)
        rule.onNodeWithText("⏱️ 3 taps! Keep practicing!").assertExists()
        rule.onNodeWithText("Best: 3 taps").assertExists()
        // Reset puts the game back to its start text with a fresh 10 s and zero taps.
        tap("Reset")
        tap("Speed Tap")
        rule.onNodeWithText("Tap as fast as you can in 10 seconds!").assertExists()
        rule.onNodeWithText("10s").assertExists()
        assertEquals(0, viewModel.uiState.value.speedTap.taps)
    }

    @Test fun comboPlaysFiveRoundsToAFinalRating() {
        tap("Combo Challenge")
        tap("Start")
        val lengths = mutableListOf<Int>()
        repeat(5) { round ->
            val sequence = viewModel.uiState.value.combo.currentCombo
            lengths += sequence.size
            // Round index 2 is answered wrong on purpose; the longer pass covers the delay before
            // the next round after a miss.
            if (round == 2) {
                val wrong = viewModel.comboButtons.first { it != sequence[0] }
                button(wrong).performScrollTo().performClick()
                rule.onNodeWithText("❌ Wrong! Expected ${sequence[0]}").assertExists()
                rule.pass(1300)
            } else {
                sequence.forEach { button(it).performScrollTo().performClick() }
                rule.onNodeWithText("✅ Perfect combo!").assertExists()
                rule.pass(1100)
            }
        }
        // The sequence grows by one each round, including after the miss, and stops at 7, giving
        // 4, 5, 6, 7, 7.
        assertEquals(listOf(4, 5, 6, 7, 7), lengths)
        // Four correct rounds out of five show as a score of 4, a 4/5 rating and 80%.
        rule.onNodeWithText("4").assertExists()
        rule.onAllNodes(hasText("🏆 Score: 4/5 — GREAT! 💪")).onFirst().assertExists()
        rule.onNodeWithText("80%").assertExists()
    }

    @Test fun chipChangesTheControllerShown() {
        tap("Xbox One")
        rule.onNodeWithText("Xbox One mode — classic controller layout").assertExists()
        assertEquals("Xbox One", viewModel.uiState.value.controllerName)
    }
}
