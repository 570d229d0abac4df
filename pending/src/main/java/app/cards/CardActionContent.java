/*
 * One render callback stands in for three composables. Each constructor fixes kind at 0, 1 or 2
 * and fills one shared set of fields, several of them typed Object so they can hold a different
 * type for each kind. invoke switches on kind, casts those fields back to the types that
 * constructor took, and calls CardComposables.CardsTabContent, JalderelViewUtils.RenderButton or
 * ScopeSet.renderField with the stored values and the composer it is given. All fields are final,
 * so repeated invoke calls render the same arguments.
 */
package app.cards;

import app.auth8.JalderelViewUtils;
import app.draw.Modifier2;
import app.ui.pager.BrandColor;
import app.ui.pager.ButtonSize;
import app.scope.ScopeSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardActionContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final boolean visible;
    public final int count;
    /**
     * Holds a w.d_2 for kind 0, a Modifier2 for kind 1 and a String for kind 2. extra and trailing
     * vary by kind in the same way, so read them only under the matching kind.
     */
    public final Object payload;
    public final boolean selected;
    public final Function0 onClick;
    public final String title;
    public final Object extra;
    public final Object trailing;
    public final int flags;

    /**
     * Kind 0 constructor. flags is later combined with 1 and handed in as CardsTabContent's
     * changed-flags value.
     */
    public CardActionContent(boolean enabled, boolean visible, int count, w.d_2 payload, boolean selected, Function0 onClick, String title, Function0 extra, Function1 trailing, int flags) {
        this.kind = 0;
        this.enabled = enabled;
        this.visible = visible;
        this.count = count;
        this.payload = payload;
        this.selected = selected;
        this.onClick = onClick;
        this.title = title;
        this.extra = extra;
        this.trailing = trailing;
        this.flags = flags;
    }

    /**
     * Kind 1 constructor. Here count, not flags, becomes the changed-flags value, and flags is
     * passed through as RenderButton's last argument.
     */
    public CardActionContent(String title, Function0 onClick, Modifier2 payload, BrandColor extra, ButtonSize trailing, boolean enabled, boolean visible, boolean selected, int count, int flags) {
        this.kind = 1;
        this.title = title;
        this.onClick = onClick;
        this.payload = payload;
        this.extra = extra;
        this.trailing = trailing;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.count = count;
        this.flags = flags;
    }

    /**
     * Kind 2 constructor. The three Strings land in title, payload and trailing, and the second
     * callback lands in extra.
     */
    public CardActionContent(String title, String payload, String trailing, boolean enabled, boolean visible, int count, boolean selected, int flags, Function0 onClick, Function0 extra, int defaultMask) {
        this.kind = 2;
        this.title = title;
        this.payload = payload;
        this.trailing = trailing;
        this.enabled = enabled;
        this.visible = visible;
        this.count = count;
        this.selected = selected;
        this.flags = flags;
        this.onClick = onClick;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // kind is final and is set only by the constructor that also chose the field types, so
        // each cast below matches what was stored. Any kind other than 0 or 1 can only come from
        // the third constructor.
        switch (this.kind) {
            case 0:
                // The cast throws if changed is not an Integer, and getClass throws if it is null.
                // Beyond that check its value is not used.
                o.p_2 composer2 = (o.p_2) composer;
                ((Integer) changed).getClass();
                // The value handed to o.d_2.V has its low bit set: flags 6 gives 7, and flags 7
                // stays 7.
                int iUpdateChangedFlags = o.d_2.V(this.flags | 1);
                w.d_2 composableLambda = (w.d_2) this.payload;
                Function0 function0 = (Function0) this.extra;
                Function1 function1 = (Function1) this.trailing;
                CardComposables.CardsTabContent(enabled, visible, count, composableLambda, this.selected, this.onClick, this.title, function0, function1, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                o.p_2 composer3 = (o.p_2) composer;
                ((Integer) changed).getClass();
                // The same low-bit step is applied to count instead of flags, so count 4 gives 5.
                int iUpdateChangedFlags2 = o.d_2.V(count | 1);
                boolean z = this.selected;
                int flags = this.flags;
                // selected follows the two booleans and flags goes last, matching RenderButton's
                // parameter order rather than field order.
                JalderelViewUtils.RenderButton(this.title, this.onClick, (Modifier2) this.payload, (BrandColor) this.extra, (ButtonSize) this.trailing, enabled, visible, z, composer3, iUpdateChangedFlags2, flags);
                return Unit.INSTANCE;
            default:
                o.p_2 composer4 = (o.p_2) composer;
                ((Integer) changed).getClass();
                // Kind 2 uses a fixed constant here, not a stored field, so flags reaches
                // renderField only as an ordinary argument.
                int iUpdateChangedFlags3 = o.d_2.V(805309441);
                String str = this.title;
                String str2 = (String) this.payload;
                Function0 function02 = this.onClick;
                Function0 function03 = (Function0) this.extra;
                ScopeSet.renderField(str, str2, (String) this.trailing, enabled, visible, count, this.selected, this.flags, function02, function03, composer4, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
