package app.ui.training

/**
 * The default timeLeftSec of 10 matches the 10 seconds promised in the default message.
 */
data class SpeedTapGameState(
    val isActive: Boolean = false,
    val tapCount: Int = 0,
    val timeLeftSec: Int = 10,
    val bestTaps: Int = 0,
    val isFinished: Boolean = false,
    val message: String = "Tap as fast as you can in 10 seconds!",
)
