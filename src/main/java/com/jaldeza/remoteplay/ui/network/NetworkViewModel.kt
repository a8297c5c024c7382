package com.jaldeza.remoteplay.ui.network

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import monitor.NetworkHealthState

class NetworkViewModel(val context: Context) : ViewModel() {

    /**
     * Only this class can emit. Observers get read-only flows that start from a default state and
     * disconnected.
     */
    private val _networkState = MutableStateFlow(NetworkHealthState())
    val networkStateFlow: StateFlow<NetworkHealthState> = _networkState.asStateFlow()

    private val _isConnected = MutableStateFlow(false)
    val isConnectedFlow: StateFlow<Boolean> = _isConnected.asStateFlow()
}
