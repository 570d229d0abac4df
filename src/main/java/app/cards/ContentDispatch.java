/*
 * A render callback that hands one stored zero-argument callback to one of three composables
 * picked by kind: 0 draws AddressFormHelper.HasCardScreen, 1 draws
 * AboutPageKt.renderDeleteAccount, and anything else draws SupportUtils.ContactEmailRow. Every
 * branch passes updateChangedFlags(1), a fixed value, and uses changed only to check that it is a
 * non-null Integer.
 */
package app.cards;

import app.about2.AboutPageKt;
import app.cardapply.ui.AddressFormHelper;
import app.ui.pager.SupportUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentDispatch implements Function2 {
    public final int kind;
    public final Function0 content;

    public ContentDispatch(Function0 function0, int defaultMask, int kind) {
        this.kind = kind;
        // The same callback instance goes to whichever composable runs, on every invoke of this
        // object.
        this.content = function0;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A kind of 2, 5 or -1 all reach ContactEmailRow; only 0 and 1 have their own branches.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.HasCardScreen(this.content, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AboutPageKt.renderDeleteAccount(this.content, composer3, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SupportUtils.ContactEmailRow(this.content, composer4, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
