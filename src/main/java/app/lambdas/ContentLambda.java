/*
 * Lets Java hand the activity a composable body: Compose calls invoke with its Composer and a
 * changed mask, and the body either keeps its previous output or composes AppContent for the held
 * activity.
 */
package app.lambdas;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The activity's content as a composable lambda body: the app's theme around its navigation graph.
 */
public final class ContentLambda implements Function2 {
    public final ComponentActivity activity;
    public final int kind;

    public ContentLambda(ComponentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the mask's low two bits are 2 and the composer reports skipping, the previous
        // output stands; otherwise AppContent composes afresh.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A changed mask of 0 tells AppContent nothing about whether its argument changed.
            AppContentKt.AppContent(activity, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
