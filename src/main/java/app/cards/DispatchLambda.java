/*
 * Function2 that holds one String and, given a Composer, passes it to one of six composables
 * picked by kind. Kind 0 goes to AddressFormHelper.showTitleText, 1 and 2 to
 * AuthComposables.Caption, 3 to DepositScreenKt.qrCode, 4 to DepositScreenKt.warningNote, 5 to
 * PayPasswordScreen.showSuccessMessage, and anything else to ChangeEmailScreens.showCaption.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.AuthComposables;
import app.cardapply.ui.AddressFormHelper;
import app.deposit.ui.DepositScreenKt;
import app.ui.pager.ChangeEmailScreens;
import app.ui.pager.PayPasswordScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int kind;
    /**
     * Passed as the first argument in every branch, so its content must suit whichever composable
     * kind selects; for kind 3 it goes to qrCode.
     */
    public final String target;

    public DispatchLambda(String target, int changed, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        switch (this.kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.showTitleText(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
            // Kinds 1 and 2 make the identical call to AuthComposables.Caption, so either value
            // gives the same output.
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AuthComposables.Caption(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AuthComposables.Caption(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                // Only the qrCode branch passes 49 to updateChangedFlags. Every other branch passes 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                DepositScreenKt.qrCode(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                DepositScreenKt.warningNote(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                PayPasswordScreen.showSuccessMessage(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
            // Any kind above 5 or below 0 reaches ChangeEmailScreens.showCaption.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ChangeEmailScreens.showCaption(this.target, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
