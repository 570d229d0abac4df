/*
 * Single shared composable lambda that draws only the payment screen's loading placeholder. It
 * skips that work when recomposition allows it.
 */
package app.security;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.pager.PayPasswordScreen;


public final class SecurityPreviewContent implements Function2 {
    public static final SecurityPreviewContent INSTANCE = new SecurityPreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two flag bits equal to 2, together with a skipping composer, leave the previous
        // output in place. In any other case the placeholder is drawn with changed flags 0.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            PayPasswordScreen.showLoadingPlaceholder(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
