/*
 * Replays a text-and-action composable from ControllerScreens for a recompose scope. Kind 0 draws
 * a small button, and every other kind draws the full-screen controller. Both paths pass the
 * stored text and action with bit 0 of the changed flags set.
 */
package ui.bluetooth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Recomposition lambdas for {@link ControllerScreens} composables that take a text and an action.
 */
public final class LabeledComposableFunction implements Function2 {

    public final int kind;
    public final String text;
    public final Function0 content;
    public final int changedFlags;

    /**
     * kind is the last parameter, and every value other than 0 selects the full-screen controller.
     */
    public LabeledComposableFunction(String text, Function0 content, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object unused) {
        Composer c = (Composer) composer;
        ((Integer) unused).intValue();
        switch (kind) {
            case 0: {
                // For example, changedFlags 0 becomes 1 before updateChangedFlags, so the button
                // is not skipped on replay.
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ControllerScreens.drawSmallButton(text, content, c, newChanged);
                return Unit.INSTANCE;
            }
            default: {
                int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ControllerScreens.showFullScreenController(text, content, c, newChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
