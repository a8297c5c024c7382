/*
 * Runs one reaction round: shows a waiting prompt, waits a random delay, then stamps the start
 * time and reveals the target in the view model's UI state.
 */
package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

suspend fun roundPromptCoroutine(model: TrainingViewModel) {
    model._uiState.update {
        it.copy(reaction = ReactionGameState(isWaiting = true, message = "Get ready..."))
    }
    // Waits a random 1200 to 3500 ms inclusive, so the target appears after a varying delay.
    delay((1200L..3500L).random())

    // Stamped just before the target is shown.
    model.roundStartTime = System.currentTimeMillis()
    model._uiState.update {
        it.copy(reaction = it.reaction.copy(
            isWaiting = false,
            isActive = true,
            showTarget = true,
            message = "TAP NOW!"
        ))
    }
}

/** [roundPromptCoroutine] as a launchable suspend block, the form the Java button handlers hand to launch. */
class RoundPromptCoroutine(private val model: TrainingViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = roundPromptCoroutine(model)
}
