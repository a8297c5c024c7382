/*
 * Creates two composable lambdas once at class load, wrapping the shared BluetoothButtonContent
 * and OpenControllerButtonContent bodies. Each has its own fixed key and is untracked, so every
 * call to a getter returns the same object.
 */
package ui.bluetooth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Composable lambda singletons.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1823292478, false, BluetoothButtonContent.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(2051352702, false, OpenControllerButtonContent.instance);

    public static ComposableLambda getLambda1() {
        return lambda1;
    }

    public static ComposableLambda getLambda2() {
        return lambda2;
    }
}
