package app.ui.training

import com.jaldeza.remoteplay.ui.training.TrainingViewModel

/**
 * Wraps prefs.save() so the save can run as a suspend step.
 */
private suspend fun TrainingViewModel.saveCoroutine() { prefs.save() }
