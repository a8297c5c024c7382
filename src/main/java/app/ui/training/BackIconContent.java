/*
 * Composable content that draws the auto-mirrored back arrow in the app's gold color with the
 * description "Back". One stateless INSTANCE is shared and wrapped as BackIconLambda in
 * TrainingComposables under the same key used in the trace call. invoke either renders the icon or
 * skips the whole group when Compose reports nothing changed.
 */
package app.ui.training;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;

import app.ui.AppColors;
import app.ui.JavaCompose;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class BackIconContent implements Function2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the low two bits equal 2, the parameters are unchanged; rendering is skipped only
        // then, and only while the composer is skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(261997786, changed, -1, "com.jaldeza.remoteplay.ui.training.ComposableSingletons$TrainingScreenKt.lambda-5.<anonymous> (TrainingScreen.kt:745)");
            }
            JavaCompose.Icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", Modifier.Companion, AppColors.getGold(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping jumps over the icon's group so the slot table stays aligned with the
            // previous composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
