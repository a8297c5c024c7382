package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel

suspend fun TrainingViewModel.stopCoroutine() {
        // Completes the round after a delay
        kotlinx.coroutines.delay(1000)
        // This line is not reached if the coroutine is cancelled during the 1000 ms delay.
        completeRound()
    }
