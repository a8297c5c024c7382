package com.jaldeza.remoteplay.ui.network

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import stats.NetworkStats

class NetworkViewModel(val context: Context) : ViewModel() {

    /**
     * The speed test writes these; observers get read-only flows that start from a default state
     * and disconnected (no test running).
     */
    val networkState = MutableStateFlow(NetworkStats())
    val networkStateFlow: StateFlow<NetworkStats> = networkState.asStateFlow()

    @JvmField val connected = MutableStateFlow(false)
    val isConnectedFlow: StateFlow<Boolean> = connected.asStateFlow()
}
