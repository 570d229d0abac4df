/*
 * Composable callback that passes two stored strings and the Composer to a text-rendering function
 * chosen by kind. The mask is built from the stored flags.
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmailAction implements Function2 {
    public final String text;
    public final String subtitle;
    public final int flags;
    public final int kind; // 0 and 1 use the same text renderer, other=showLabelledText

    /**
     * The argument order differs from the field order: flags and kind come first, then text and
     * subtitle.
     */
    public EmailAction(int flags, int kind, String text, String subtitle) {
        this.kind = kind;
        this.text = text;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is forced on, so flags of 4 give updateChangedFlags(5).
        int mask = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        switch (kind) {
            case 0:
                com.bumptech.glide.e.o(this.text, subtitle, comp, mask);
                break;
            case 1:
                com.bumptech.glide.e.o(this.text, subtitle, comp, mask);
                break;
            // Any kind other than 0 or 1 lands here.
            default:
                app.cardapply.ui.AddressFormHelper.showLabelledText(this.text, subtitle, comp, mask);
                break;
        }
        return Unit.INSTANCE;
    }
}
