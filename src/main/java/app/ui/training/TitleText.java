/*
 * Composable content that renders the captured text with JavaCompose.Text at 13 sp, in semi-bold
 * weight and the system font family, with a further 1 sp argument. The title is fixed when the
 * object is built. invoke renders the text, or skips the group when Compose reports unchanged
 * parameters and the composer is skipping.
 */
package app.ui.training;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.FontFamilies;
import app.ui.JavaCompose;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TitleText implements Function2 {
    public final String $text;

    public TitleText(String str) {
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // A low two-bit value of 2 means nothing changed; only in that case, with skipping
        // allowed, does the text not render again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key and label reach Compose tooling only while a trace is in progress.
                ComposerKt.traceEventStart(-903858551, changed, -1, "com.jaldeza.remoteplay.ui.training.TrainingScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrainingScreen.kt:96)");
            }
            JavaCompose.Text(this.$text, TextUnitKt.getSp(13), FontWeight.Companion.getSemiBold(), FontFamilies.system, TextUnitKt.getSp(1), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
