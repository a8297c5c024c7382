package app.ui.training

/**
 * The default timeLeft of 10 matches the 10 seconds promised in the default message.
 */
data class SpeedTapGameState(
    @JvmField val isActive: Boolean = false,
    val taps: Int = 0,
    val timeLeft: Int = 10,
    val bestTaps: Int = 0,
    val isFinished: Boolean = false,
    val message: String = "Tap as fast as you can in 10 seconds!",
)
