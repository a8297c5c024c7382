package app.ui.training

/**
 * Every sub-game state is held here at once, whichever mode activeModeId names.
 */
data class TrainingUiState(
    val selectedConsole: String,
    val stats: TrainingStats,
    val activeModeId: String?,
    // Sub-game states
    val reactionGame: ReactionGameState,
    val speedTapGame: SpeedTapGameState,
    val comboGame: ComboGameState,
)
