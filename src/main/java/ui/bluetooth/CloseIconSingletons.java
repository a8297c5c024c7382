/*
 * Holds one composable lambda around CloseIconLambda.INSTANCE, created once when the class loads,
 * keyed to match the lambda's trace key and not tracked.
 */
package ui.bluetooth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singleton wrapping {@link CloseIconLambda}.
 */
public abstract class CloseIconSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1824291390, false, CloseIconLambda.INSTANCE);

    public static ComposableLambda getLambda() {
        return lambda;
    }
}
