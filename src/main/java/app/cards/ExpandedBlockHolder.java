/*
 * Holds one ComposableLambdaImpl, built once at class load around ThemedBlockComposable.LOADING,
 * which draws the loading placeholder.
 */
package app.cards;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ExpandedBlockHolder {
    public static final ComposableLambdaImpl block;
    static {
        ThemedBlockComposable loading = ThemedBlockComposable.LOADING;
        block = new ComposableLambdaImpl(-302413550, false, loading);
    }
}
