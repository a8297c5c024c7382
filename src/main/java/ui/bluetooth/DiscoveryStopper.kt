package ui.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 12 saniye sonra taramayı keser.
 * Tarama durum yönetimi için küçük yardımcı sınıf.
 */
class DiscoveryStopper(
    private val adapter: BluetoothAdapter,
    private val isScanning: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        delay(12_000)
        try {
            adapter.cancelDiscovery()
        } catch (_: SecurityException) {
            // izin yoksa sessizce bırak
        }
        // Runs even when cancelDiscovery throws SecurityException, so the scanning flag clears
        // after the 12 s wait.
        isScanning.value = false
    }
}
