package app.assets2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared composable lambda, built once in the static initializer around
 * BlankScreenContent's singleton instance.
 */
public abstract class DefaultStyles {
    public static final ComposableLambdaImpl defaultIndicatorStyle;

    static {
        BlankScreenContent content = BlankScreenContent.instance;
        defaultIndicatorStyle = new ComposableLambdaImpl(-1937921271, false, content);
    }
}
