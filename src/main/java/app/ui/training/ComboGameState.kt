/*
 * Immutable snapshot of a button-sequence game, updated by copying, with defaults describing an
 * idle first session of five rounds.
 */
package app.ui.training

data class ComboGameState(
    val isActive: Boolean = false,
    val currentCombo: List<String> = emptyList(),
    val userInput: List<String> = emptyList(),
    val currentIndex: Int = 0,
    val score: Int = 0,
    val round: Int = 0,
    val totalRounds: Int = 5,
    val isFinished: Boolean = false,
    val message: String = "Follow the button sequence!",
    val showResult: Boolean = false,
    val wasCorrect: Boolean = false
)
