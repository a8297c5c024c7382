/*
 * Computes setup progress as currentIndex divided, in float arithmetic, by the number of setup
 * steps; index 2 of 8 steps gives 0.25.
 */
package remoteplay.ui.setup;

import kotlin.jvm.functions.Function0;

public final class ProgressFraction implements Function0 {
    public final int $currentIndex;

    public ProgressFraction(int i) {
        this.$currentIndex = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return (float) this.$currentIndex / SetupGuideScreenKt.getSetupSteps().size();
    }
}
