/*
 * Records whether every requested Bluetooth permission was granted, then refreshes the enabled
 * state through refreshEnabledState.
 */
package ui.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.compose.runtime.MutableState

/**
 * Handles BT permission launcher result callback.
 */
class BluetoothPermissionCallback(
    val allGrantedState: MutableState<Boolean>,
    val bluetoothAdapter: BluetoothAdapter?,
    val scanState: MutableState<Boolean>
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(results: Map<String, Boolean>) {
        // An empty result map counts as all granted, because all returns true when there are no
        // entries.
        allGrantedState.value = results.values.all { it }
        refreshEnabledState(bluetoothAdapter, scanState)
    }
}
