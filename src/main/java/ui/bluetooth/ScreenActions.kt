/*
 * Bundles screen-level handlers into one function object, choosing the behavior by kind and
 * casting owner, payload and stateHolder to what each kind needs. Kind 0 requests Bluetooth
 * permissions. Kind 1 gives haptic and audio feedback, then runs owner as a callback. Kind 2
 * selects a console on the training view model, and any other kind toggles a training mode.
 */
package ui.bluetooth

import android.content.Context
import android.media.ToneGenerator
import android.os.Vibrator
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.ui.training.ConsoleSelectionTask
import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import app.data.TrainingMode
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class ScreenActions(
  val owner: Any?,
  val payload: Any?,
  val stateHolder: Any?,
  val kind: Int,
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> requestBluetoothPermissions(
        owner as Context,
        payload as ActivityResultLauncher<Array<String>>,
        stateHolder as ActivityResultLauncher<Intent>
      )
      1 -> {
        // The feedback is given before the callback, so it plays even if the callback throws.
        vibrateAndBeep(
          payload as Vibrator,
          stateHolder as ToneGenerator
        )
        (owner as () -> Unit).invoke()
      }
      2 -> {
        val vm = owner as TrainingViewModel
        val consoleKey = payload as String
        // The active console is set before the selection coroutine launches; a previously held
        // activeConsole then triggers reset and is replaced by the new key.
        vm.uiState.update { it.copy(controllerName = consoleKey) }
        vm.viewModelScope.launch(block = ConsoleSelectionTask(vm, consoleKey, null))
        val activeConsole = stateHolder as MutableState<String?>
        if (activeConsole.value != null) {
          vm.reset()
          activeConsole.value = consoleKey
        }
      }
      else -> {
        val activeConsole = stateHolder as MutableState<String?>
        val button = payload as TrainingMode
        val v = owner as TrainingViewModel
        // Both branches reset the view model first. The same id turns the mode off: with mode "a"
        // active, tapping "a" clears it, and tapping "b" switches to "b".
        if (activeConsole.value == button.id) {
          v.reset()
          activeConsole.value = null
        } else {
          v.reset()
          activeConsole.value = button.id
        }
      }
    }
  }
}
