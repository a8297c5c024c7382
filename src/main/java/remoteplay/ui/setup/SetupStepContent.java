/*
 * Restart lambda for SetupStepCard. It captures the step, the run-enabled and show-run-script
 * flags, the tap callback and the changed flags. On re-invocation it calls
 * SetupGuideScreenKt.SetupStepCard with them and the composer.
 */
package remoteplay.ui.setup;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SetupStepContent implements Function2 {
    public final Function0 $onTap;
    public final boolean $runEnabled;
    public final boolean $showRunScript;
    public final SetupStep $step;
    public final int $$changed;

    public SetupStepContent(SetupStep setupStep, boolean runEnabled, boolean showRunScript, Function0 onTap, int changed) {
        this.$step = setupStep;
        this.$runEnabled = runEnabled;
        this.$showRunScript = showRunScript;
        this.$onTap = onTap;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The captured flags get their low bit forced on so the card recomposes; the invoke
        // argument's value is cast but does not affect the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean showRunScript = this.$showRunScript;
        Function0 onTap = this.$onTap;
        SetupGuideScreenKt.SetupStepCard(this.$step, this.$runEnabled, showRunScript, onTap, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
