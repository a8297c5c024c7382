package ui.bluetooth;

import androidx.lifecycle.ViewModelKt;

import app.network.ui.NetworkSpeedTestJob;
import com.jaldeza.remoteplay.ui.network.NetworkViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;

/**
 * {@link Function0} implementations selected by {@code kind}:
 * <ul>
 *   <li>reset an offset state to zero</li>
 *   <li>set a boolean state to false</li>
 *   <li>launch a {@link NetworkSpeedTestJob} in the view model's scope unless its flag is already set</li>
 * </ul>
 */
public final class StateResetAction implements Function0 {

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
                Object zero = ControllerScreens.centeredStick;
                ((androidx.compose.runtime.MutableState) state).setValue(zero);
                return Unit.INSTANCE;
            }
            // Cases 1 and 2 do the same thing: both store FALSE, so state must hold a Boolean.
            case 1:
                ((androidx.compose.runtime.MutableState) state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                ((androidx.compose.runtime.MutableState) state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Any kind outside 0 to 2 treats state as a NetworkViewModel, and a mismatched kind
            // throws ClassCastException.
            default: {
                NetworkViewModel vm = (NetworkViewModel) state;
                // The job is launched only while vm.connected reads false, and the cast assumes
                // that state holds a non-null Boolean.
                if (!((Boolean) vm.connected.getValue())) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new NetworkSpeedTestJob(vm, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
