/*
 * Turns Bluetooth broadcast intents into updates of Compose state that is shared with the scanning
 * screen. Discovery results are added to the device list once per address. A bond-state change
 * either finishes a pairing, by selecting the bonded device and marking it bonded in the list, or
 * only clears the bonding flag when the bond ends as none.
 */
package ui.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.IntentCompat

class BluetoothDeviceReceiver(
    val devicesState: MutableState<List<BtDeviceInfo>>,
    val bondingState: MutableState<Boolean>,
    val defaultNameState: MutableState<String>,
    val selectedDeviceState: MutableState<BtDeviceInfo?>
) : BroadcastReceiver() {
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            BluetoothDevice.ACTION_FOUND -> {
                // From API 33 the device extra is read through the typed IntentCompat call; older
                // releases use the untyped getter. If the device is missing, handling of this
                // intent ends.
                val d = if (Build.VERSION.SDK_INT >= 33) {
                    IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                } ?: return
                
                // Reading the name or the bond state can throw SecurityException. A null name
                // becomes "Unknown Device", and an unreadable bond state counts as not paired.
                val n = try { d.name } catch (e: SecurityException) { null }
                val paired = try { d.bondState == BluetoothDevice.BOND_BONDED } catch (e: SecurityException) { false }
                val new = BtDeviceInfo(name = n ?: "Unknown Device", address = d.address, type = getDeviceCategory(d), isBonded = paired, bluetoothDevice = d)
                
                // The address is the dedup key: when discovery reports a device twice, only its
                // first entry is kept.
                if (devicesState.value.any { it.address == new.address }) return
                devicesState.value = devicesState.value + new
            }
            
            BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                val device = if (Build.VERSION.SDK_INT >= 33) {
                    IntentCompat.getParcelableExtra(intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                } else {
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                }
                // A missing bond-state extra defaults to BOND_NONE, so it clears the bonding flag;
                // BOND_BONDING leaves all state unchanged.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
                if (bondState == BluetoothDevice.BOND_BONDED && device != null) {
                    val resolvedName = try { device.name } catch (e: SecurityException) { null }
                    bondingState.value = false
                    // If the name can't be read, the value held in defaultNameState is used
                    // instead.
                    val name = resolvedName ?: defaultNameState.value
                    val info = BtDeviceInfo(name = name, address = device.address, type = getDeviceCategory(device), isBonded = true, bluetoothDevice = device)
                    selectedDeviceState.value = info
                    // Only entries whose address matches are copied with isBonded = true. For
                    // example, with list [A, B] and A bonding, A is replaced and B is kept. A
                    // bonded device that isn't already in the list is selected but not added.
                    devicesState.value = devicesState.value.map {
                        if (it.address == device.address) it.copy(isBonded = true) else it
                    }
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    bondingState.value = false
                }
            }
        }
    }
}
