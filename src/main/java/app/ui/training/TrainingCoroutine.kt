package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel

suspend fun TrainingViewModel.startCoroutine() {
        // Short pause, then complete the round
        kotlinx.coroutines.delay(1200)
        // This line is not reached if the coroutine is cancelled during the 1200 ms delay.
        completeRound()
    }
