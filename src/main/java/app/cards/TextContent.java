/*
 * A render callback for one stored String. Kind 0 draws it with AddressFormHelper.CaptionText, and
 * any other kind passes it to com.bumptech.glide.c_2.m. Both branches use flags with the low bit
 * set as the changed-flags value.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.cardapply.ui.AddressFormHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final int kind;
    public final String text;
    public final int flags;

    public TextContent(String str, int flags, int kind) {
        this.kind = kind;
        this.text = str;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // flags 0 becomes 1, and flags 2 becomes 3.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AddressFormHelper.CaptionText(this.text, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.bumptech.glide.c_2.m(this.text, composer3, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
