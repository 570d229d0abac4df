/*
 * Composable lambda that draws the resend control for either the new-email or the old-email code.
 * $id 0 selects the new-email control and any other value selects the old one. Each branch reads
 * the current ChangeEmailState from $state on every run. It remembers a ChangeEmailAction tied to
 * $store, then passes the remaining seconds, an enabled flag and that action to
 * ChangeEmailScreens.showResendAction.
 */
package app.security;

import app.flows.ChangeEmailState;
import app.flows.CodeType;

import app.ui.pager.ChangeEmailScreens;

import com.bribenex.presentation.security.ChangeEmailStore;

import androidx.compose.runtime.Composer;
import kotlin.Unit;

import androidx.compose.runtime.MutableState;

public final class ChangeEmailScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int $id;
    public final MutableState $state;
    public final ChangeEmailStore $store;

    public ChangeEmailScreenContent(ChangeEmailStore changeEmailStore, MutableState mutableState, int i) {
        this.$id = i;
        this.$store = changeEmailStore;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The second argument carries the caller's changed flags, and only its low two bits are
        // checked here.
        switch (this.$id) {
            case 0:
                // When the low two flag bits equal 2 and composer.getSkipping() is true, the button is not
                // drawn on this pass.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The new-email countdown comes first, and canSubmitNewEmail alone decides
                    // whether resending is allowed.
                    int i = ((ChangeEmailState) this.$state.getValue()).getNewResendRemainingSec();
                    boolean canSubmit = ((ChangeEmailState) this.$state.getValue()).canSubmitNewEmail();
                    // Both branches open a replace group with the same key, and the remembered
                    // click handler is read and written only inside it.
                    composer.startReplaceGroup(5004770);
                    ChangeEmailStore changeEmailStore = this.$store;
                    boolean storeChanged = composer.changedInstance(changeEmailStore);
                    Object onClick = composer.rememberedValue();
                    // A new handler is made only when the store instance differs from the last run
                    // or nothing has been remembered yet. Otherwise the remembered one is reused,
                    // so showResendAction gets the same object across recompositions.
                    if (storeChanged || onClick == Composer.Companion.getEmpty()) {
                        // Action 3 sends the new code.
                        onClick = new ChangeEmailAction(changeEmailStore, 3);
                        composer.updateRememberedValue(onClick);
                    }
                    composer.endReplaceGroup();
                    ChangeEmailScreens.showResendAction(i, canSubmit, (kotlin.jvm.functions.Function0) onClick, composer, 0);
                }
                break;
            default:
                // Same skip rule as the new-email branch above.
                if ((changedFlags & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ChangeEmailState changeEmailState2 = (ChangeEmailState) this.$state.getValue();
                    int i2 = changeEmailState2.getOldResendRemainingSec();
                    ChangeEmailState changeEmailState3 = (ChangeEmailState) this.$state.getValue();
                    // Resend is enabled only on the OLD_CODE step with neither code being sent and
                    // a countdown of 0. For example, OLD_CODE, not sending and 0 seconds left
                    // gives true, while 5 seconds left gives false.
                    boolean z = changeEmailState3.getStep() == CodeType.OLD_CODE && !changeEmailState3.getSendingOldCode() && !changeEmailState3.getSendingNewCode() && changeEmailState3.getOldResendRemainingSec() == 0;
                    composer.startReplaceGroup(5004770);
                    ChangeEmailStore changeEmailStore2 = this.$store;
                    boolean storeChanged2 = composer.changedInstance(changeEmailStore2);
                    Object onClick2 = composer.rememberedValue();
                    if (storeChanged2 || onClick2 == Composer.Companion.getEmpty()) {
                        // Action 4 falls to the default case of ChangeEmailAction and sends the
                        // old code.
                        onClick2 = new ChangeEmailAction(changeEmailStore2, 4);
                        composer.updateRememberedValue(onClick2);
                    }
                    composer.endReplaceGroup();
                    ChangeEmailScreens.showResendAction(i2, z, (kotlin.jvm.functions.Function0) onClick2, composer, 0);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
