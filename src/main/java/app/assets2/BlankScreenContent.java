/*
 * Shared three-argument composable content that emits nothing; every call returns Unit.
 */
package app.assets2;

import androidx.compose.runtime.Composer;

/** The empty content above AssetsScreen's list: draws nothing. */
public final class BlankScreenContent implements kotlin.jvm.functions.Function3 {
    public static final BlankScreenContent instance = new BlankScreenContent();

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips to the group end only when the flags masked with 17 equal 16 and the composer is
        // skipping.
        if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
