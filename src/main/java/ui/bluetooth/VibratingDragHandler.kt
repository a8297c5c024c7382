/*
 * Runs a drag detector that vibrates briefly when a drag begins and keeps dragState in step with
 * whether a drag is in progress.
 */
package ui.bluetooth

import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

@SuppressLint("MissingPermission")
suspend fun PointerInputScope.detectVibratingDrag(vibrator: Vibrator, dragState: MutableState<Boolean>) {
    // The flag turns true on each drag movement, not at the start of the drag, and turns false on
    // end or cancel.
    detectDragGestures(
        onDragStart = { _: Offset ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // API 26 and later use a 20 ms one-shot VibrationEffect at default amplitude;
                // older releases use the deprecated duration call.
                vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(20)
            }
        },
        onDragEnd = { dragState.value = false },
        onDragCancel = { dragState.value = false },
        onDrag = { _: androidx.compose.ui.input.pointer.PointerInputChange, _: Offset ->
            dragState.value = true
        }
    )
}
