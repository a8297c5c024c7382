/*
 * Counts a speed-tap round down over ten seconds, then ends it with a best score, a rating message
 * and one more stats session, and launches the input wait.
 */
package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun tapCountdownCoroutine(model: TrainingViewModel) {
    // Ten one-second ticks; timeLeft reads 9 after the first second and 0 after the tenth.
    for (i in 9 downTo 0) {
        delay(1000)
        model._uiState.update {
            it.copy(speedTap =
                it.speedTap.copy(timeLeft =
                    i
                )
            )
        }
    }
    val taps = model._uiState.value.speedTap.taps
    // Keeps the higher of this round and the stored best, e.g. 45 taps against 52 stays 52.
    val best = maxOf(taps, model._uiState.value.speedTap.bestTaps)
    model._uiState.update {
        it.copy(speedTap =
            it.speedTap.copy(
                isActive = false, isFinished = true, bestTaps = best,
                message = "⏱️ $taps taps! ${when { taps >= 80 -> "INSANE 🔥"; taps >= 60 -> "AMAZING! 💪"; taps >= 40 -> "GREAT! 👍"; taps >= 20 -> "GOOD"; else -> "Keep practicing!" }}"
            ),
            stats = TrainingStats.`copy$default`(it.stats, 0, it.stats.sessions + 1, 0, 5)
        )
    }
    // Launched separately in viewModelScope, so this coroutine returns without waiting.
    model.viewModelScope.launch { awaitInputCoroutine(model) }
}

/** [tapCountdownCoroutine] as a launchable suspend block, the form the Java button handlers hand to launch. */
class TapCountdownCoroutine(private val model: TrainingViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tapCountdownCoroutine(model)
}
