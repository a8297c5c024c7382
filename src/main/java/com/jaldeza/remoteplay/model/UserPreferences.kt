package com.jaldeza.remoteplay.model

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The user's saved settings: the controller last picked on the training screen and the best
 * reaction time. Changes stay in memory until [save]; [awaitInput] reads the saved values back.
 */
interface UserPreferences {
    val controller: MutableStateFlow<String>
    val bestReactionMs: MutableStateFlow<Int>

    suspend fun save()

    suspend fun awaitInput()
}
