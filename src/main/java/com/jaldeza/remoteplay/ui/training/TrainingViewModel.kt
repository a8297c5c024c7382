/*
 * Keeps the whole training screen in one StateFlow and runs its three mini-games, with the combo
 * game's rules written out here. startNewRound builds a random button sequence, pressComboButton
 * checks each press against it, and completeRound either moves to the next round or finishes the
 * game and updates the stats. The reaction and speed-tap games, and what follows each combo
 * result, run through TrainingActions and helper coroutines. Those coroutines are held in roundJob
 * and timerJob, which reset cancels before it replaces the game states.
 */
package com.jaldeza.remoteplay.ui.training

import com.jaldeza.remoteplay.model.UserPreferences
import app.ui.training.ComboGameState
import app.ui.training.ReactionGameState
import app.ui.training.SpeedTapGameState
import app.ui.training.TrainingState
import app.ui.training.TrainingStats
import app.ui.training.TrainingActions
import app.ui.training.ConsoleSelectionTask
import app.ui.training.startCoroutine
import app.ui.training.stopCoroutine
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrainingViewModel(val prefs: UserPreferences) : ViewModel() {

    @JvmField val _uiState = MutableStateFlow(
        TrainingState(
            "Xbox Series X",
            TrainingStats(247, 38, 91),
            null,
            ReactionGameState(),
            SpeedTapGameState(),
            ComboGameState()
        )
    )
    val uiStateFlow: StateFlow<TrainingState> = _uiState.asStateFlow()
    /** The same flow under the name the screen and the Java handlers use. */
    @JvmField val uiState = _uiState

    /**
     * Both jobs are cancelled by reset.
     */
    @JvmField var roundJob: Job? = null
    @JvmField var timerJob: Job? = null
    @JvmField var roundStartTime = 0L

    // ── Controller button sets per device type ────────────────────────
    private val defaultButtons    = listOf("A", "B", "X", "Y", "LB", "RB", "LT", "RT")
    /**
     * All three lists hold the same eight labels, so the chosen controller does not change the
     * buttons offered.
     */
    private val seriesSButtons    = listOf("A", "B", "X", "Y", "LB", "RB", "LT", "RT")
    private val xboxOneButtons    = listOf("A", "B", "X", "Y", "LB", "RB", "LT", "RT")

    /**
     * Any controller name other than the three listed falls back to defaultButtons.
     */
    fun getButtonSet(): List<String> = when (_uiState.value.controllerName) {
        "Xbox Series X" -> defaultButtons
        "Xbox One"      -> xboxOneButtons
        "Xbox Series S" -> seriesSButtons
        else            -> defaultButtons
    }

    fun startNewRound() {
        val buttons     = getButtonSet()
        // Length grows with the round and is capped at 7: round 1 gives 4 buttons, round 4 gives
        // 7, round 6 still 7.
        val comboLength = minOf(3 + _uiState.value.combo.round, 7)
        // Each button is drawn on its own, so a sequence can repeat labels.
        val sequence    = List(comboLength) { buttons.random() }
        _uiState.update {
            it.copy(combo = it.combo.copy(
                currentCombo = sequence,
                userInput  = emptyList(),
                currentIndex = 0, showResult = false,
                message    = "Round ${it.combo.round}/${it.combo.totalRounds} — Repeat the combo!",
                isFinished = false
            ))
        }
    }

    fun completeRound() {
        val state = _uiState.value
        val c     = state.combo
        // The last round is done, so the game finishes and the stats are recorded.
        if (c.round >= c.totalRounds) {
            // Sessions goes up by one and the score becomes an integer percentage: 3 of 4 rounds
            // gives 3 * 100 / 4 = 75.
            _uiState.update { it.copy(
                stats = TrainingStats.`copy$default`(it.stats, 0, it.stats.sessions + 1, c.score * 100 / c.totalRounds, 1),
                combo = it.combo.copy(
                isFinished = true,
                message  = "🏆 Score: ${c.score}/${c.totalRounds} — " +
                    when {
                        c.score == c.totalRounds -> "PERFECT! 🔥"
                        // Integer arithmetic from left to right: with 4 rounds, 4 * 3 / 4 = 3 and
                        // 4 / 2 = 2, so a score of 3 reads GREAT, 2 reads GOOD and 1 reads Keep
                        // practicing.
                        c.score >= c.totalRounds * 3/4 -> "GREAT! 💪"
                        c.score >= c.totalRounds / 2   -> "GOOD 👍"
                        else -> "Keep practicing!"
                    }
            ))}
            viewModelScope.launch {
                delay(3000L)
            }
        } else {
            // The round number rises before startNewRound, so the new sequence length and message
            // use the next round.
            _uiState.update { it.copy(combo = it.combo.copy(round = c.round + 1, isFinished = false)) }
            startNewRound()
        }
    }

    fun reset() {
        // The jobs are cancelled before the state is replaced, so a running round or timer
        // coroutine stops instead of carrying on against the fresh state.
        roundJob?.cancel()
        timerJob?.cancel()
        _uiState.update {
            it.copy(
                activeModeId = null,
                reaction   = ReactionGameState(),
                speedTap   = SpeedTapGameState(),
                combo      = ComboGameState()
            )
        }
    }

    // The screen's actions; the button rules themselves live in TrainingActions.
    val comboButtons: List<String> get() = getButtonSet()

    fun selectController(name: String) {
        _uiState.update { it.copy(controllerName = name) }
        // The name is in the state before the task is launched.
        viewModelScope.launch(block = ConsoleSelectionTask(this, name, null))
    }

    /**
     * Each index selects one action inside TrainingActions.
     */
    fun startReaction() { TrainingActions(this, 0).invoke() }
    fun onReactionTap() { TrainingActions(this, 1).invoke() }
    fun startSpeedTap() { TrainingActions(this, 2).invoke() }
    fun onSpeedTap() { TrainingActions(this, 3).invoke() }
    fun startCombo() { TrainingActions(this, 4).invoke() }

    /**
     * Checks one pressed button against the sequence. A wrong button ends the round at once; the
     * last right one scores it. Either way the result shows before the next round starts.
     */
    fun pressComboButton(label: String) {
        val c = _uiState.value.combo
        // Presses are ignored unless a combo is active, no result is showing and the game is not
        // finished.
        if (!c.isActive || c.showResult || c.isFinished) return
        // getOrNull gives null once the index passes the end of the sequence, so extra presses are
        // dropped.
        val expected = c.currentCombo.getOrNull(c.currentIndex) ?: return
        val input = c.userInput + label
        when {
            label != expected -> {
                _uiState.update { it.copy(combo = it.combo.copy(userInput = input, showResult = true, wasCorrect = false,
                    message = "❌ Wrong! Expected $expected")) }
                roundJob = viewModelScope.launch { startCoroutine() }
            }
            // Any earlier mismatch would have ended the round, so a full-length input means every
            // press matched: a 4-button combo scores on its fourth right press.
            input.size == c.currentCombo.size -> {
                _uiState.update { it.copy(combo = it.combo.copy(userInput = input, score = c.score + 1, showResult = true,
                    wasCorrect = true, message = "✅ Perfect combo!")) }
                // The follow-up coroutine is kept in roundJob so reset can cancel it.
                roundJob = viewModelScope.launch { stopCoroutine() }
            }
            else -> _uiState.update { it.copy(combo = it.combo.copy(userInput = input, currentIndex = input.size)) }
        }
    }

    /**
     * Every reset name clears all games and the active mode, not just the game it names.
     */
    fun resetReaction() = reset()
    fun resetSpeedTap() = reset()
    fun resetCombo() = reset()
    fun resetGames() = reset()
}
