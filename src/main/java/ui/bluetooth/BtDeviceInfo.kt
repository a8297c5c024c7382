package ui.bluetooth

import android.bluetooth.BluetoothDevice

/**
 * Bluetooth cihaz bilgisini göstermek için kullanılan veri sınıfı.
 */
data class BtDeviceInfo(
    val name: String,
    val address: String,
    val type: String,
    val isPaired: Boolean,
    val device: BluetoothDevice?,
)
