/*
 * Replays ControllerScreens.drawControllerButton for a recompose scope using the stored title,
 * color, modifier and action. The color is held as a long and passed as is. The changed flags get
 * bit 0 set so the button recomposes.
 */
package ui.bluetooth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * {@link Function2} that invokes {@link ControllerScreens#drawControllerButton} with
 * stored arguments.
 */
public final class TitledComposableFunction implements Function2 {

    public final String title;
    public final long color;
    public final Modifier modifier;
    public final Function0 content;
    public final int changedFlags;

    public TitledComposableFunction(String title, long color, Modifier modifier, Function0 content, int changedFlags) {
        this.title = title;
        this.color = color;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        Composer c = (Composer) composer;
        ((Integer) unused).getClass();
        // For example, changedFlags 4 becomes 4 | 1 = 5 before updateChangedFlags.
        int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ControllerScreens.drawControllerButton(title, color, modifier, content, c, newChanged);
        return Unit.INSTANCE;
    }
}
