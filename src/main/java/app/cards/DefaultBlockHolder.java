/*
 * Holds one ComposableLambdaImpl, built once at class load around ThemedBlockComposable.SKELETON,
 * which draws the skeleton loader.
 */
package app.cards;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class DefaultBlockHolder {
    public static final ComposableLambdaImpl block;
    static {
        ThemedBlockComposable skeleton = ThemedBlockComposable.SKELETON;
        block = new ComposableLambdaImpl(192738254, false, skeleton);
    }
}
