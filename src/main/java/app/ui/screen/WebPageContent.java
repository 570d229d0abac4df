/*
 * Composes a WebPage as a Compose Function2. With selector 0 it passes the page's config and its
 * bridge and camera lazies to d_2.l. Any other selector wraps AppTheme.Theme around a remembered
 * lambda that is a new WebPageContent with selector 0, so the themed content is the case-0 branch
 * for the same page.
 */
package app.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.email.EmailBinder;

import app.ui.text.AppTheme;

import com.bribenex.ui.web.WebPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebPageContent implements Function2 {
    public final int selector;
    /**
     * Holds the WebPage whose getters supply the arguments of the content call.
     */
    public final WebPage camera;

    public WebPageContent(WebPage webPage, int i10) {
        this.selector = i10;
        this.camera = webPage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (i10) {
            case 0:
                // The content call is skipped when the low two flag bits equal 2 and composer.getSkipping()
                // returns true.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    WebPage webPage = this.camera;
                    com.bumptech.glide.d_2.l(webPage.getConfig(), webPage.getBridgeLazy(), webPage.getCameraLazy(), composer, 0);
                }
                return Unit.INSTANCE;
            default:
                // The same skip rule as in case 0 applies before the theme is built.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The new lambda reuses this.camera, so the theme wraps the content of the
                    // same page.
                    AppTheme.Theme(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-694117967, true, new WebPageContent(this.camera, 0), composer, 54), composer, 48, 1);
                }
                return Unit.INSTANCE;
        }
    }
}
