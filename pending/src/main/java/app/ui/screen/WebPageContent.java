package app.ui.screen;

import app.auth8.StateHolder;

import app.ui.text.AppTheme;

import com.bribenex.ui.web.WebPage;

import n8.v_2;

import navigation.AccountStore;

import o.p_2;

import w.i_2;

/**
 * Selector 0 renders the page content directly; every other selector wraps selector 0 in AppTheme.
 */
public final class WebPageContent implements C8.e {
    public final int selector;
    public final WebPage camera;

    public WebPageContent(WebPage webPage, int i10) {
        this.selector = i10;
        this.camera = webPage;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int i10 = this.selector;
        p_2 composer = (p_2) obj;
        int intValue = ((Number) obj2).intValue();
        switch (i10) {
            case 0:
                // The content call is skipped when the low two flag bits equal 2 and composer.B()
                // returns true.
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.Q();
                } else {
                    WebPage webPage = this.camera;
                    com.bumptech.glide.d_2.l(webPage.config, (AccountStore) ((n8.e) webPage.originLazy).getValue(), (StateHolder) ((n8.e) webPage.cameraLazy).getValue(), composer, 0);
                }
                return v_2.a;
            default:
                if ((intValue & 3) == 2 && composer.B()) {
                    composer.Q();
                } else {
                    // Builds a selector-0 instance over the same page, so both paths render the
                    // same WebPage.
                    AppTheme.Theme(null, i_2.b(-694117967, new WebPageContent(this.camera, 0), composer), composer, 48, 1);
                }
                return v_2.a;
        }
    }
}
