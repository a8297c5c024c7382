/*
 * Restart lambda for the combo game composable. It captures the game state, the target sequence
 * and the start, finish and retry callbacks. On re-invocation it calls TrainingScreenKt.comboGame
 * with them and the composer.
 */
package app.ui.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ResultsContent implements Function2 {
    public final ComboGameState $results;
    public final Function0 $onRetry;
    public final Function0 $onStart;
    public final Function1 $onUserFinished;
    public final List $targetSequence;
    public final int $$changed;

    /**
     * The constructor takes (state, sequence, onStart, onUserFinished, onRetry, changed), which
     * differs from the field declaration order, so call sites must follow the parameter order.
     */
    public ResultsContent(ComboGameState comboGameState, List list, Function0 onStart, Function1 onUserFinished, Function0 onRetry, int changed) {
        this.$results = comboGameState;
        this.$targetSequence = list;
        this.$onStart = onStart;
        this.$onUserFinished = onUserFinished;
        this.$onRetry = onRetry;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The low bit is forced on, as in the other restart lambdas, so comboGame runs rather than
        // skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Function0 onRetry = this.$onRetry;
        TrainingScreenKt.comboGame(this.$results, this.$targetSequence, this.$onStart, this.$onUserFinished, onRetry, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
