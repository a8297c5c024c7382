package ui.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 12 saniye sonra taramayı keser.
 * Tarama durum yönetimi için küçük yardımcı sınıf.
 */
class DiscoveryStopper(
    private val adapter: BluetoothAdapter,
    private val isScanning: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /** The form launch is handed: a suspend block with an unused completion slot. */
    constructor(adapter: BluetoothAdapter, isScanning: MutableState<Boolean>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(adapter, isScanning)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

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
