/*
 * Acts as a one-argument callback over a shared MutableState, with mode choosing the job: 0 turns
 * the stored Offset into a rounded IntOffset, and any other value toggles a selected String key.
 */
package ui.bluetooth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class StateLambda(
    val state: MutableState<Any?>,
    val mode: Int,
) : Function1<Any, Any> {
    override fun invoke(instance: Any): Any {
        return when (mode) {
            0 -> {
                // This throws if the state holds anything but an Offset, and instance is ignored
                // here; for example, (3.6, -2.4) becomes IntOffset(4, -2).
                val offset = (state.value as Offset)
                IntOffset(offset.x.roundToInt(), offset.y.roundToInt())
            }
            else -> {
                // The argument must be a String, or the cast throws.
                val key = instance as String
                // Selecting the already selected key clears the selection
                state.value = if (state.value == key) null else key
                Unit
            }
        }
    }
}
