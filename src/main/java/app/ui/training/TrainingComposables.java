/*
 * Holds the training screen's shared composable lambdas. Each one is created once, when the class
 * loads, by calling composableLambdaInstance with a fixed key, tracking off, and a stateless
 * content singleton. Callers receive the same instance on every composition instead of a new
 * lambda.
 */
package app.ui.training;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TrainingComposables {
    public static final ComposableLambda EmptyStateLambda = ComposableLambdaKt.composableLambdaInstance(58824817, false, StartButtonContent.instance);
    public static final ComposableLambda ErrorLambda = ComposableLambdaKt.composableLambdaInstance(-613210705, false, CloseButtonContentLambda2.$instance);
    public static final ComposableLambda CountdownLambda = ComposableLambdaKt.composableLambdaInstance(1754386936, false, CloseButtonContentLambda3.$instance);
    public static final ComposableLambda ResultLambda = ComposableLambdaKt.composableLambdaInstance(1465306283, false, CloseButtonContentLambda4.$instance);
    public static final ComposableLambda BackIconLambda = ComposableLambdaKt.composableLambdaInstance(261997786, false, BackIconContent.INSTANCE);
}
