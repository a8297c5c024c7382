package app.data

/** How hard a training mode is; the mode card shows the name as its badge. */
enum class ModeStatus { EASY, MEDIUM, HARD }

/** One training mode card; [id] names the game panel it opens (reaction, speedtap or combo). */
data class TrainingMode(
    val id: String,
    val icon: String,
    val title: String,
    val description: String,
    val status: ModeStatus,
)

object TrainingModes {
    val all = listOf(
        TrainingMode("reaction", "⚡", "Reaction Time", "Tap the moment the target appears", ModeStatus.EASY),
        TrainingMode("speedtap", "🔥", "Speed Tap", "Tap as fast as you can in 10 seconds", ModeStatus.MEDIUM),
        TrainingMode("combo", "🎮", "Combo Challenge", "Repeat controller button sequences", ModeStatus.HARD),
    )
}
