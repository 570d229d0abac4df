/*
 * Composable content lambda that draws one step of the email change for a store. $id selects the
 * step, and padding is handed to the step unchanged. The first argument of invoke is the Composer,
 * and the second is not read.
 */
package app.security;

import app.ui.pager.ChangeEmailScreens;

import com.bribenex.presentation.security.ChangeEmailStore;

import kotlin.Unit;

public final class ChangeEmailContent implements kotlin.jvm.functions.Function2 {
    public final int $id;
    public final int $padding$inlined;
    public final ChangeEmailStore $store;

    /**
     * $id comes from the fourth argument and padding from the second; the third is not stored.
     */
    public ChangeEmailContent(ChangeEmailStore changeEmailStore, int i, int i2, int i3) {
        this.$id = i3;
        this.$store = changeEmailStore;
        this.$padding$inlined = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        switch (this.$id) {
            case 0:
                // Both steps get updateChangedFlags(1) rather than the caller's flags, so the
                // changed flags they receive do not depend on this call's second argument.
                ChangeEmailScreens.showVerifyNewEmailStep(this.$store, this.$padding$inlined, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                ChangeEmailScreens.showVerifyOldEmailStep(this.$store, this.$padding$inlined, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
