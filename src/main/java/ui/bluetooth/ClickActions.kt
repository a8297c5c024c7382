package ui.bluetooth

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ui.home.HomeFeature
import ui.mapping.XButton
import remoteplay.ui.setup.SetupStep

/**
 * Click handlers, selected by [kind].
 */
class ClickActions(
    val kind: Int,
    val payload: Any?,
    val state: Any?
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val mapSlot = state as MutableState<BtDeviceInfo?>
                (payload as (String) -> Unit).invoke(mapSlot.value!!.name)
            }
            1 -> {
                val mapSlot = state as MutableState<Boolean>
                mapSlot.value = true
                (payload as HomeFeature).action.invoke()
            }
            2 -> {
                val mapSlot = state as MutableState<String?>
                val b = payload as XButton
                // Toggle: the same key clears the selection, another key selects it.
                mapSlot.value = if (mapSlot.value == b.key) null else b.key
            }
            3 -> {
                val mapSlot = state as MutableState<Boolean>
                val b = payload as Context
                mapSlot.value = false
                // If no app handles the market scheme, startActivity throws and the web store URL
                // is opened instead; that second call is not guarded.
                try {
                    b.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=org.example.placeholder")
                    ))
                } catch (e: Exception) {
                    b.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=org.example.placeholder")
                    ))
                }
            }
            4 -> {
                val mapSlot = state as MutableState<Int?>
                val b = payload as SetupStep
                val ev = mapSlot.value
                // The same step number collapses the selection; any other value, or none, selects
                // b.number.
                mapSlot.value = if (ev == null || ev != b.number) b.number else null
            }
            5 -> {
                val mapSlot = payload as LifecycleOwner
                // Clicks arriving while the owner is below STARTED are dropped.
                if (mapSlot.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    (state as () -> Unit).invoke()
                }
            }
            else -> {
                (payload as (String) -> Unit).invoke(state as String)
            }
        }
    }
}
