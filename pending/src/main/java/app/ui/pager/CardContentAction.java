/*
 * Adapts a two-argument C8.e call into one of two renderings, chosen by kind. Each rendering wraps
 * the stored body in a ContentLambda and hands it, with content or with content.textStyle, to
 * another call. The low two bits of the second argument and composer.B() decide whether that
 * happens or composer.Q() runs instead.
 */
package app.ui.pager;

import app.ui.text.ContentLambda;

public final class CardContentAction implements C8.e {
    public final int kind;
    public final AppTheme content;
    public final w.d_2 body;

    public CardContentAction(AppTheme content, w.d_2 body, int kind) {
        this.kind = kind;
        this.content = content;
        this.body = body;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        int changed = ((Number) changedArg).intValue();
        Object body = this.body;
        // Kind 0 passes the whole content object to com.bumptech.glide.d_2.j, and any other kind
        // passes only content.textStyle to app.page.U_2.a. Each kind gives its ContentLambda its
        // own variant number and key.
        switch (this.kind) {
            case 0:
                o.p_2 composer = (o.p_2) composerArg;
                // skip when nothing changed and the composer can skip this group
                if ((changed & 3) != 2 || !composer.B()) {
                    // Example: a changed value of 3 or 0 makes (changed & 3) differ from 2, so the
                    // lambda is always built. Only 2 consults B().
                    w.d_2 lambda = w.i_2.b(-1369397137, new ContentLambda((w.d_2) body, 4), composer);
                    com.bumptech.glide.d_2.j(this.content, lambda, composer, 48);
                } else {
                    composer.Q();
                }
                return n8.v_2.a;
            default:
                o.p_2 composer2 = (o.p_2) composerArg;
                if ((changed & 3) != 2 || !composer2.B()) {
                    w.d_2 lambda2 = w.i_2.b(1958594530, new ContentLambda((w.d_2) body, 5), composer2);
                    app.page.U_2.a(this.content.textStyle, lambda2, composer2, 48);
                } else {
                    composer2.Q();
                }
                return n8.v_2.a;
        }
    }
}
