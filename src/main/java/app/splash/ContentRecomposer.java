/*
 * Recompose callback for the splash loading bar; when Compose invokes it with a Composer, it calls
 * SplashScreenKt.splashLoadingBar again with the stored changed flags.
 */
package app.splash;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final int $$changed;

    public ContentRecomposer(int i) {
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the low bit of the stored flags, which Compose reads as a forced recomposition, and
        // normalizes them with updateChangedFlags. The invoke argument is only cast.
        SplashScreenKt.splashLoadingBar(composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
