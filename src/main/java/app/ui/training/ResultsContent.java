package app.ui.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import m2.a_2;
import m2.c_2;
import m2.e_2;

import Z1.o_2;

/**
 * Restart lambda that runs comboGame again with the captured state, target sequence and callbacks
 * when its scope is invalidated.
 */
public final class ResultsContent implements e_2 {
    public final ComboGameState $results;
    public final a_2 $onRetry;
    public final a_2 $onStart;
    public final c_2 $onUserFinished;
    public final List $targetSequence;
    public final int $$changed;

    /**
     * The target list is the second constructor argument, matching its position in the comboGame
     * call.
     */
    public ResultsContent(ComboGameState comboGameState, List list, a_2 onStart, c_2 onUserFinished, a_2 onRetry, int changed) {
        this.$results = comboGameState;
        this.$targetSequence = list;
        this.$onStart = onStart;
        this.$onUserFinished = onUserFinished;
        this.$onRetry = onRetry;
        this.$$changed = changed;
    }

    @Override // m2.e_2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 of the changed flags forces recomposition rather than a skip.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        a_2 onRetry = this.$onRetry;
        TrainingScreenKt.comboGame(this.$results, this.$targetSequence, this.$onStart, this.$onUserFinished, onRetry, composer, updateChangedFlags);
        return o_2.a;
    }
}
