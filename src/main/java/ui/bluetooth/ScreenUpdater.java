/*
 * Replays one of five screen-level composables for a recompose scope, chosen by kind. Kind 0 is
 * the Bluetooth controller screen, 1 the home feature card, 2 the controller visual, 3 the network
 * screen, and any other value the settings screen. The two stored arguments are cast to the types
 * the chosen composable takes. The changed flags are passed on with bit 0 set so the call
 * recomposes.
 */
package ui.bluetooth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.network.ui.NetworkScreen;
import com.jaldeza.remoteplay.model.UserPreferences;
import settings.SettingsScreenKt;
import ui.home.HomeFeature;
import ui.home.HomeScreenKt;
import ui.mapping.MappingScreenKt;
import com.jaldeza.remoteplay.ui.network.NetworkViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * {@link Function2} that re-invokes the underlying composable with the captured
 * arguments plus the freshly-injected {@code $changed} bitmask.
 */
public final class ScreenUpdater implements Function2 {

    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final int changedFlags;

    /**
     * The parameter order is changedFlags, kind, firstArg, secondArg, which differs from the field
     * order and from the other updaters in this package, where kind comes last.
     */
    public ScreenUpdater(int changedFlags, int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        Composer c = (Composer) composer;
        // The second argument must be an Integer or the cast throws; its value is never used
        // beyond that.
        Integer current = (Integer) unused;
        switch (kind) {
            case 0: {
                current.intValue();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BluetoothControllerScreenKt.BluetoothControllerScreen((Function0) firstArg,
                        (Function1) secondArg, c, newChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                current.intValue();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MappingScreenKt.ControllerVisual((String) firstArg,
                        (Function1) secondArg, c, newChanged);
                return Unit.INSTANCE;
            }
            case 3: {
                current.getClass();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NetworkScreen.NetworkScreen((Function0) firstArg,
                        (NetworkViewModel) secondArg, c, newChanged);
                return Unit.INSTANCE;
            }
            default: {
                current.intValue();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SettingsScreenKt.SettingsScreen((Function0) firstArg,
                        (UserPreferences) secondArg, c, newChanged);
                return Unit.INSTANCE;
            }
            // Case 1 sits after default but is still matched by its value, because the order of
            // the labels does not change which branch runs.
            case 1: {
                current.getClass();
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                HomeScreenKt.FeatureCard((HomeFeature) firstArg,
                        (Modifier) secondArg, c, newChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
