package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.onboarding.OnboardingScreenKt;

/**
 * Variant 0 yields Unit.INSTANCE. Any other variant yields the onboarding page count, read
 * fresh on each call.
 */
public final class AdStateSupplier implements Function0 {
    public final int variant;

    public AdStateSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            default:
                return Integer.valueOf(OnboardingScreenKt.pages.size());
        }
    }
}
