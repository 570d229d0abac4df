/*
 * Holds one shared composable lambda that wraps SecurityPreviewContent.INSTANCE, created once when
 * the class loads.
 */
package app.security;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambdaImpl contentLambda = new ComposableLambdaImpl(-1372610442, false, SecurityPreviewContent.INSTANCE);
}
