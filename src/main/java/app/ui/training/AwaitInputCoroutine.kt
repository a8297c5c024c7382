/*
 * Suspends the caller until the model's prefs.awaitInput() returns.
 */
package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel

suspend fun awaitInputCoroutine(model: TrainingViewModel) {
    model.prefs.awaitInput()
}
