package app.ui.training;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.FontFamilies;

import m2.e_2;

import Z1.o_2;

/**
 * Draws a section title in 13sp semibold system font with 1sp letter spacing.
 */
public final class TitleText implements e_2 {
    public final String $text;

    public TitleText(String str) {
        this.$text = str;
    }

    @Override // m2.e_2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skip when the inputs are unchanged and the composer allows it; the title text is the
        // only input.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-903858551, changed, -1, "com.jaldeza.remoteplay.ui.training.TrainingScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TrainingScreen.kt:96)");
            }
            // The trailing integers are Compose change and default masks; update them whenever the
            // arguments above change.
            TextKt.Text__4IGK_g(this.$text, null, 0L, TextUnitKt.getSp(13), null, FontWeight.Companion.getSemiBold(), FontFamilies.system, TextUnitKt.getSp(1), null, null, 0L, 0, false, 0, 0, null, null, composer, 14355456, 0, 130838);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return o_2.a;
    }
}
