package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps prefs.save() so the save can run as a suspend step.
 */
private suspend fun TrainingViewModel.saveCoroutine() { prefs.save() }

/** Keeps a reaction time in the saved preferences when it beats the saved best, then saves. */
class RecordTimeCoroutine(private val model: TrainingViewModel, private val reactionMs: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val best = model.prefs.bestReactionMs
        if (best.value == 0 || reactionMs < best.value) best.value = reactionMs
        model.saveCoroutine()
    }
}

/** Saves the controller the user picked as the preferred one. */
class ConsoleSelectionTask(private val model: TrainingViewModel, private val controller: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.prefs.controller.value = controller
        model.saveCoroutine()
    }
}
