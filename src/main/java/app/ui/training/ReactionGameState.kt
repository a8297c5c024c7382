/*
 * Immutable reaction-test snapshot whose defaults describe an idle game prompting to press START.
 */
package app.ui.training

data class ReactionGameState(
    val isWaiting: Boolean = false,
    @JvmField val isActive: Boolean = false,
    val showTarget: Boolean = false,
    val lastReactMs: Int = 0,
    val message: String = "Press START to begin",
    val bestMs: Int = 0,
)
