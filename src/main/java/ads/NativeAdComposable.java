/*
 * A Function2 used as a Compose restart lambda: given a Composer, it calls NativeAdCard again with
 * the ad, modifier and change flags captured from the first call.
 */
package ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdComposable implements Function2 {
    public final NativeAd nativeAd;
    public final Modifier modifier;
    /**
     * These are the change flags captured from the original call. Bit 0 is set before they go
     * through updateChangedFlags, in the way Compose restart lambdas do.
     */
    public final int changed;
    public final int variant;

    public NativeAdComposable(NativeAd nativeAd, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.nativeAd = nativeAd;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both branches make the same call, so variant has no effect on behaviour.
        switch (this.variant) {
            case 0:
                NativeAdComposableKt.NativeAdCard(this.nativeAd, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                NativeAdComposableKt.NativeAdCard(this.nativeAd, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
