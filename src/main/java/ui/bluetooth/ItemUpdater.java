/*
 * Re-runs one of two card composables with captured arguments when Compose replays a recompose
 * scope. Kind 0 draws a Bluetooth device card, and any other kind draws a training mode card.
 * content is cast to the type the chosen card needs, so a kind that does not match its content
 * throws ClassCastException.
 */
package ui.bluetooth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.data.TrainingMode;
import app.ui.training.TrainingScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ItemUpdater implements Function2 {

    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final Function0 action;
    public final int changedFlags;

    /**
     * Argument order differs from field order, because kind comes last.
     */
    public ItemUpdater(Object content, boolean enabled, Function0 action, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        Composer c = (Composer) composer;
        ((Integer) unused).intValue();
        switch (kind) {
            case 0: {
                // Setting bit 0 before updateChangedFlags forces the card to recompose rather than
                // skip. For example, flags 6 become 6 | 1 = 7 before the update.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BluetoothControllerScreenKt.DeviceCard((BtDeviceInfo) content, enabled,
                        (Function0) action, c, newChanged);
                return Unit.INSTANCE;
            }
            default: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TrainingScreenKt.trainingModeCard(
                        (TrainingMode) content, enabled, action, c, newChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
