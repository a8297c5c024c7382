/*
 * Implements several click handlers as one function object, choosing the behavior by kind and
 * casting payload and state to what that kind expects. Depending on kind, it reports the selected
 * device's name, marks a feature pressed and runs its action, toggles a selected key or an
 * expanded setup step, or opens a store listing. Other kinds run a callback only while the
 * lifecycle is at least started, or pass state as a String to payload as a callback.
 */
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
                // A device must already be selected; a null value throws at the !! before the
                // callback runs.
                val selectedDevice = state as MutableState<BtDeviceInfo?>
                (payload as (String) -> Unit).invoke(selectedDevice.value!!.name)
            }
            1 -> {
                // The pressed flag is set before the action runs, so it is already true if the
                // action reads it.
                val pressed = state as MutableState<Boolean>
                pressed.value = true
                (payload as HomeFeature).action.invoke()
            }
            2 -> {
                val selectedKey = state as MutableState<String?>
                val button = payload as XButton
                // Tapping the selected key again clears it; tapping any other key selects that
                // key.
                selectedKey.value = if (selectedKey.value == button.key) null else button.key
            }
            3 -> {
                val shown = state as MutableState<Boolean>
                val context = payload as Context
                shown.value = false
                // The app-store URI is tried first. If starting that activity throws, for example
                // because no app handles the scheme, the web listing is opened instead.
                try {
                    context.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=org.example.placeholder")
                    ))
                } catch (e: Exception) {
                    context.startActivity(Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=org.example.placeholder")
                    ))
                }
            }
            4 -> {
                val expandedStep = state as MutableState<Int?>
                val step = payload as SetupStep
                val current = expandedStep.value
                // The same step number collapses the selection; any other value, or none, selects
                // step.number.
                expandedStep.value = if (current == null || current != step.number) step.number else null
            }
            5 -> {
                val lifecycleOwner = payload as LifecycleOwner
                // Clicks that arrive while the owner is below STARTED are dropped without calling
                // the callback.
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    (state as () -> Unit).invoke()
                }
            }
            else -> {
                (payload as (String) -> Unit).invoke(state as String)
            }
        }
    }
}
