/*
 * Starts a Bluetooth scan when the scan control is triggered. Without permission, it only requests
 * permissions. It then returns without doing anything if a scan is already running, location is
 * off, or the adapter is missing or disabled. Otherwise it resets the device list, lists the
 * bonded devices, starts discovery and launches DiscoveryStopper on a new main-dispatcher
 * coroutine scope.
 */
package ui.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Handles the scan logic: permission check, bonded devices, and discovery.
 */
class BluetoothScanAction(
    val permissionState: MutableState<Boolean>,
    val context: Context,
    val permissionLauncher: ActivityResultLauncher<Array<String>>,
    val enableLauncher: ActivityResultLauncher<Intent>,
    val scanStartedState: MutableState<Boolean>,
    val adapter: BluetoothAdapter?,
    val locationEnabledState: MutableState<Boolean>,
    val devicesState: MutableState<List<BtDeviceInfo>>
) : () -> Unit {
    
    @SuppressLint("MissingPermission")
    override fun invoke() {
        if (!permissionState.value) {
            requestBluetoothPermissions(context, permissionLauncher, enableLauncher)
            return
        }
        if (scanStartedState.value) return
        if (!locationEnabledState.value) return
        if (adapter == null || !adapter.isEnabled) return
        
        // The list is cleared and the scan flag is raised before any device is added, so a second
        // call during this scan returns at the scanStartedState check.
        devicesState.value = emptyList()
        scanStartedState.value = true
        
        try {
            // Bonded devices are added first and marked bonded. A SecurityException while reading
            // them stops further adding, but discovery is still attempted.
            adapter.bondedDevices?.forEach { each ->
                val n = try { each.name } catch (e: SecurityException) { null }
                devicesState.value = devicesState.value + BtDeviceInfo(
                    name = n ?: "Unknown Device",
                    address = each.address,
                    type = getDeviceCategory(each),
                    isBonded = true,
                    bluetoothDevice = each
                )
            }
        } catch (ignored: SecurityException) {}
        
        try {
            adapter.startDiscovery()
        } catch (ignored: SecurityException) {}
        
        // Each call builds its own scope around a fresh Job with no parent, and gives
        // DiscoveryStopper the adapter and the scan flag.
        CoroutineScope(Job() + Dispatchers.Main).launch(block = DiscoveryStopper(adapter, scanStartedState, null))
    }
}
