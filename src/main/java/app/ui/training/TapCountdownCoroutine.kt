package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun tapCountdownCoroutine(model: TrainingViewModel) {
    // Ten one-second ticks show 9 down to 0, about ten seconds in all.
    for (i in 9 downTo 0) {
        delay(1000)
        model._uiState.update {
            it.copy(tapCountdown =
                it.tapCountdown.copy(remaining =
                    i
                )
            )
        }
    }
    // Read before the final update; best keeps the larger value, e.g. 45 taps against 38 gives 45.
    val taps = model._uiState.value.tapCountdown.taps
    val best = maxOf(taps, model._uiState.value.tapCountdown.best)
    // Thresholds are checked from highest down, so 59 taps reads GREAT.
    model._uiState.update {
        it.copy(tapCountdown =
            it.tapCountdown.copy(
                isActive = false, isFinished = true, best = best,
                message = "⏱️ $taps taps! ${when { taps >= 80 -> "INSANE 🔥"; taps >= 60 -> "AMAZING! 💪"; taps >= 40 -> "GREAT! 👍"; taps >= 20 -> "GOOD"; else -> "Keep practicing!" }}"
            ),
            label = it.label.copy(count = it.label.count + 1)
        )
    }
    // Launched separately in viewModelScope, so it runs on after this function returns.
    model.viewModelScope.launch { awaitInputCoroutine(model) }
}
