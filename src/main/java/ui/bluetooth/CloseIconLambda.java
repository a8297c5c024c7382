/*
 * Draws a gold close icon sized 16 as a stateless composable body. A single shared instance is
 * kept in INSTANCE, and CloseIconSingletons wraps it into a composable lambda under the same key
 * used for the trace markers here.
 */
package ui.bluetooth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.AppColors;
import app.ui.JavaCompose;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Close-icon content for FullScreenControllerScreen.
 */
public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int s = ((Number) changed).intValue();
        // When the low two bits of changed equal 2 and the composer reports that it may skip, the
        // icon from the previous composition is kept. For example, changed 2 skips while skipping,
        // but changed 3 gives 3 & 3 = 3 and always redraws.
        if ((s & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Trace markers are emitted only while a trace is running, and the start and end
                // calls are paired around the icon call.
                ComposerKt.traceEventStart(-1824291390, s, -1,
                        "com.jaldeza.remoteplay.ui.bluetooth.ComposableSingletons$FullScreenControllerScreenKt.lambda-1.<anonymous> (FullScreenControllerScreen.kt:113)");
            }
            ImageVector close = CloseKt.getClose(Icons.INSTANCE.getDefault());
            // The trailing 0 passes an empty changed mask to the icon.
            JavaCompose.Icon(close, "Close",
                    JavaCompose.size(Modifier.Companion, 16f),
                    AppColors.getGold(), c, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
