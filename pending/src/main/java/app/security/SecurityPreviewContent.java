package app.security;

import app.ui.pager.PayPasswordScreen;

import n8.v_2;

/**
 * It keeps no state, so one shared INSTANCE serves every caller.
 */
public final class SecurityPreviewContent implements C8.e {
    public static final SecurityPreviewContent INSTANCE = new SecurityPreviewContent();

    @Override
    public final Object g(Object obj, Object obj2) {
        o.p_2 composer = (o.p_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.B()) {
            composer.Q();
        } else {
            PayPasswordScreen.showLoadingPlaceholder(composer, 0);
        }
        return v_2.a;
    }
}
