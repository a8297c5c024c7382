/*
 * Click handler for a Bluetooth device entry. It either clears the selection, selects a bonded
 * device, or starts pairing with an unbonded one while flagging a busy state. All three states are
 * Compose states supplied by the caller, so the change shows on the next recomposition.
 */
package ui.bluetooth;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeviceBondAction implements Function0 {

    public final boolean clear;
    public final BtDeviceInfo device;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState busyState;
    public final androidx.compose.runtime.MutableState nameState;

    public DeviceBondAction(boolean clear, BtDeviceInfo device, androidx.compose.runtime.MutableState selectedState,
                     androidx.compose.runtime.MutableState busyState, androidx.compose.runtime.MutableState nameState) {
        this.clear = clear;
        this.device = device;
        this.selectedState = selectedState;
        this.busyState = busyState;
        this.nameState = nameState;
    }

    @Override
    public Object invoke() {
        // When clear is set the device is not read at all, and only the selection is reset to
        // null.
        if (clear) {
            selectedState.setValue(null);
        } else {
            BluetoothDevice bluetoothDevice = device.bluetoothDevice;
            // An entry without a platform device is ignored, so nothing is selected and no state
            // changes.
            if (bluetoothDevice != null) {
                if (device.isBonded) {
                    selectedState.setValue(device);
                } else {
                    busyState.setValue(Boolean.TRUE);
                    nameState.setValue(device.name);
                    // busy and the name are set before createBond, so progress is shown even if
                    // the call throws. A SecurityException resets only busy and leaves the
                    // recorded name in place.
                    try {
                        bluetoothDevice.createBond();
                    } catch (SecurityException e) {
                        busyState.setValue(Boolean.FALSE);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
