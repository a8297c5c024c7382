package app.ui.training;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.AppColors;

import m2.e_2;

import Z1.o_2;

/**
 * Stateless singleton that draws the gold back arrow; it is shared through
 * TrainingComposables.BackIconLambda.
 */
public final class BackIconContent implements e_2 {
    public static final BackIconContent INSTANCE = new BackIconContent();

    @Override // m2.e_2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Low two bits equal to 2 mean the inputs are unchanged; if the composer also allows
        // skipping, the group is skipped.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key is the same key that TrainingComposables registers this lambda
                // under.
                ComposerKt.traceEventStart(261997786, changed, -1, "com.jaldeza.remoteplay.ui.training.ComposableSingletons$TrainingScreenKt.lambda-5.<anonymous> (TrainingScreen.kt:745)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, AppColors.gold, composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return o_2.a;
    }
}
