/*
 * Bundles the training screen's state: the controller name, stats, an optional active mode id and
 * three mini-game states.
 */
package app.ui.training

data class TrainingState(
    val controllerName: String,
    @JvmField val stats: TrainingStats,
    val activeModeId: String?,
    // Sub-game states
    @JvmField val reaction: ReactionGameState,
    @JvmField val speedTap: SpeedTapGameState,
    val combo: ComboGameState,
)
