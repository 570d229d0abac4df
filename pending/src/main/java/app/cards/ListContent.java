/*
 * A render callback for two composables. The first constructor sets kind 0 for
 * AddressFormHelper.ApplyResultContent, and the second sets kind 1 for ApiRequests.fetchList. Both
 * fill the same fields: items and state are typed Object, holding an ApplyStatus and a Function0
 * for kind 0, or a List and a Modifier2 for kind 1. invoke casts them back by kind and forwards
 * the composer.
 */
package app.cards;

import app.card3.ApplyStatus;
import app.cardapply.ui.AddressFormHelper;
import app.draw.Modifier2;
import app.cardapply.ui.ApiRequests;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import java.util.List;

public final class ListContent implements Function2 {
    public final int kind;
    public final String title;
    public final Object items;
    public final String subtitle;
    public final String key;
    public final Function0 onClick;
    public final Object state;
    public final String label;
    public final int count;
    public final int flags;

    public ListContent(String str, ApplyStatus applyStatus, String str2, String str3, Function0 function0, Function0 function02, String str4, int count, int flags) {
        this.kind = 0;
        this.title = str;
        this.items = applyStatus;
        this.subtitle = str2;
        this.key = str3;
        this.onClick = function0;
        this.state = function02;
        this.label = str4;
        this.count = count;
        this.flags = flags;
    }

    public ListContent(String str, String str2, List list, String str3, String str4, Function0 function0, Modifier2 modifier2, int count, int flags) {
        this.kind = 1;
        this.title = str;
        this.subtitle = str2;
        this.items = list;
        this.key = str3;
        this.label = str4;
        this.onClick = function0;
        this.state = modifier2;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Any kind other than 0 takes the fetchList branch, and only the second constructor
        // prepares fields for it.
        switch (this.kind) {
            case 0:
                o.p_2 composer2 = (o.p_2) composer;
                ((Integer) changed).getClass();
                // count with its low bit set becomes the changed-flags value, and flags is passed
                // as the last argument. For example, count 2 gives 3.
                int iUpdateChangedFlags = o.d_2.V(this.count | 1);
                String str = this.label;
                int flags = this.flags;
                // The argument order differs from the field order: label is passed after the state
                // callback.
                AddressFormHelper.ApplyResultContent(this.title, (ApplyStatus) this.items, this.subtitle, this.key, onClick, (Function0) this.state, str, composer2, iUpdateChangedFlags, flags);
                return Unit.INSTANCE;
            default:
                o.p_2 composer3 = (o.p_2) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags2 = o.d_2.V(this.count | 1);
                String str2 = this.title;
                String str3 = this.subtitle;
                Object obj = this.items;
                // The cast to Modifier2 matches only what the second constructor stored in state.
                Modifier2 modifier2 = (Modifier2) this.state;
                int flags2 = this.flags;
                ApiRequests.fetchList(str2, str3, (List) obj, this.key, this.label, onClick, modifier2, composer3, iUpdateChangedFlags2, flags2);
                return Unit.INSTANCE;
        }
    }
}
