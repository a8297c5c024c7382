/*
 * Restart lambda for the statBox composable. It keeps the text, label and modifier from the first
 * call, and each time Compose re-invokes it, it calls TrainingScreenKt.statBox again with those
 * values and the given composer.
 */
package app.ui.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LabelContent implements Function2 {
    public final String $text;
    public final String $label;
    public final Modifier $modifier;
    public final int $$changed;

    public LabelContent(String text, String label, Modifier modifier, int changed) {
        this.$text = text;
        this.$label = label;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the captured $$changed with the low bit forced on, not from the
        // invoke argument, so statBox recomposes instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        String label = this.$label;
        TrainingScreenKt.statBox(this.$text, label, this.$modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
