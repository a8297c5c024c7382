package com.jaldeza.remoteplay.ui.training

import prefs.UserPreferences
import app.ui.training.ComboGameState
import app.ui.training.ReactionGameState
import training.SecondReactionState
import app.ui.training.TrainingState
import app.ui.training.TrainingStats
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TrainingViewModel(private val prefs: UserPreferences) : ViewModel() {

    private val _uiState = MutableStateFlow(
        TrainingState(
            "Xbox Series X",
            TrainingStats(247, 38, 91),
            null,
            ReactionGameState(),
            SecondReactionState(),
            ComboGameState()
        )
    )
    val uiStateFlow: StateFlow<TrainingState> = _uiState.asStateFlow()

    private var roundJob: Job? = null
    private var timerJob: Job? = null
    private var roundStartTime = 0L

    // ── Controller button sets per device type ────────────────────────
    private val defaultButtons    = listOf("A", "B", "X", "Y", "LB", "RB", "LT", "RT")
    private val seriesSButtons    = listOf("A", "B", "X", "Y", "LB", "RB", "LT", "RT")
    private val xboxOneButtons    = listOf("A", "B", "X", "Y", "LB", "RB", "LT", "RT")

    /**
     * Any controller name not listed falls back to the default set.
     */
    fun getButtonSet(): List<String> = when (_uiState.value.activeController) {
        "Xbox Series X" -> defaultButtons
        "Xbox One"      -> xboxOneButtons
        "Xbox Series S" -> seriesSButtons
        else            -> defaultButtons
    }

    fun startNewRound() {
        val buttons     = getButtonSet()
        // Round 1 gives 4 buttons and round 2 gives 5. Round 4 and later are capped at 7.
        val comboLength = minOf(3 + _uiState.value.combo.round, 7)
        // Picks are independent, so a button may repeat within a sequence.
        val sequence    = List(comboLength) { buttons.random() }
        _uiState.update {
            it.copy(combo = it.combo.copy(
                sequence   = sequence,
                userInput  = emptyList(),
                shaking    = false,
                status     = "Round ${it.combo.round}/${it.combo.maxRounds} — Repeat the combo!",
                complete   = false
            ))
        }
    }

    private fun completeRound() {
        // This is a snapshot taken before the updates below, so round and score come from the
        // finished round.
        val state = _uiState.value
        val c     = state.combo
        if (c.round >= c.maxRounds) {
            _uiState.update { it.copy(
                scores = it.scores.copy(
                    combosPlayed  = it.scores.combosPlayed + 1,
                    comboAccuracy = c.score * 100 / c.maxRounds
                ),
                combo = it.combo.copy(
                gameOver = true, complete = true,
                status   = "🏆 Score: ${c.score}/${c.maxRounds} — " +
                    when {
                        c.score == c.maxRounds -> "PERFECT! 🔥"
                        // Integer math, left to right. With 5 rounds, 5*3/4 = 3 and 5/2 = 2.
                        c.score >= c.maxRounds * 3/4 -> "GREAT! 💪"
                        c.score >= c.maxRounds / 2   -> "GOOD 👍"
                        else -> "Keep practicing!"
                    }
            ))}
            viewModelScope.launch {
                delay(3000L)
            }
        } else {
            // The round is incremented before startNewRound, so its status text shows the new
            // round number.
            _uiState.update { it.copy(combo = it.combo.copy(round = c.round + 1, complete = false)) }
            startNewRound()
        }
    }

    fun reset() {
        // Jobs are cancelled first so a running job stops before the state is replaced.
        roundJob?.cancel()
        timerJob?.cancel()
        _uiState.update {
            it.copy(
                aimGame    = null,
                reactionP1 = ReactionGameState(),
                reactionP2 = SecondReactionState(),
                combo      = ComboGameState()
            )
        }
    }
}
