package ui.bluetooth;

import androidx.compose.ui.geometry.Offset;
import androidx.lifecycle.S_2;

import app.network.ui.NetworkSpeedTestJob;
import com.jaldeza.remoteplay.ui.network.NetworkViewModel;

import functions.Action;
import coroutines.CoroutineDelays;
import common.EffectKey;

/**
 * {@link Action} implementations selected by {@code kind}:
 * <ul>
 *   <li>reset an offset state to zero</li>
 *   <li>set a boolean state to false</li>
 *   <li>launch a {@link NetworkSpeedTestJob} in the view model's scope unless its flag is already set</li>
 * </ul>
 */
public final class StateResetAction implements Action {

    public final int kind;
    public final Object state;

    public StateResetAction(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // The Offset is boxed so it can be stored in a MutableState, which holds objects,
                // not the packed value.
                Offset zero = Offset.box_impl(Offset.Companion.getZero_F1C5BW0());
                ((androidx.compose.runtime.MutableState) state).setValue(zero);
                return EffectKey.value;
            }
            // Cases 1 and 2 do the same thing: both store FALSE, so state must hold a Boolean.
            case 1:
                ((androidx.compose.runtime.MutableState) state).setValue(Boolean.FALSE);
                return EffectKey.value;
            case 2:
                ((androidx.compose.runtime.MutableState) state).setValue(Boolean.FALSE);
                return EffectKey.value;
            // Any kind outside 0 to 2 treats state as a NetworkViewModel, and a mismatched kind
            // throws ClassCastException.
            default: {
                NetworkViewModel vm = (NetworkViewModel) state;
                // The job is launched only while vm.connected reads false, and the cast assumes
                // that state holds a non-null Boolean.
                if (!((Boolean) vm.connected.getValue())) {
                    CoroutineDelays.launch(S_2.i(vm), null, null,
                            new NetworkSpeedTestJob(vm, null), 3);
                }
                return EffectKey.value;
            }
        }
    }
}
