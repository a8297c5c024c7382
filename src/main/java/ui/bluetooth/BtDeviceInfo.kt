package ui.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * Bluetooth cihaz bilgisini göstermek için kullanılan veri sınıfı.
 */
data class BtDeviceInfo(
    @JvmField val name: String,
    val address: String,
    val type: String,
    @JvmField val isBonded: Boolean = false,
    @JvmField val bluetoothDevice: BluetoothDevice? = null,
)
