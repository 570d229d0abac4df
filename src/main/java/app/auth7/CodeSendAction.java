/*
 * Composable callback that passes its stored label and onClick, together with the Composer, to one
 * of four rendering functions chosen by kind.
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CodeSendAction implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final int kind; // 0=drawSecondaryButton, 1=drawActionButton, 2=ComingSoonScreen, other=ActionText

    /**
     * The third argument is not stored anywhere.
     */
    public CodeSendAction(String label, Function0 onClick, int unused, int kind) {
        this.kind = kind;
        this.label = label;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // The mask is always updateChangedFlags(1). It depends neither on the constructor
        // arguments nor on the changed argument.
        int mask = RecomposeScopeImplKt.updateChangedFlags(1);

        switch (kind) {
            case 0:
                WelcomeScreenKt.drawSecondaryButton(label, onClick, comp, mask);
                break;
            case 1:
                WelcomeScreenKt.drawActionButton(label, onClick, comp, mask);
                break;
            case 2:
                app.cardapply.ui.AddressFormHelper.ComingSoonScreen(label, onClick, comp, mask);
                break;
            // Any kind other than 0, 1 or 2 ends up in ActionText, including negative values.
            default:
                scopes.ScopeSet.ActionText(label, onClick, comp, mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
