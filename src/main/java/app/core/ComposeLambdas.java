/*
 * Holds two composable lambda instances, created once when the class loads, each keyed by a fixed
 * integer and wrapping a body object defined elsewhere.
 */
package app.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda primaryContent = ComposableLambdaKt.composableLambdaInstance(1076812713, false, ComposableBodies.firstBody);
    public static final ComposableLambda secondaryContent = ComposableLambdaKt.composableLambdaInstance(-904004152, false, BackIconComposable.instance);
}
