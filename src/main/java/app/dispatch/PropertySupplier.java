/*
 * Supplier bound to a SemanticsHost. By kind, it returns the host's edit config or edit state as
 * read at call time, or fires the host's empty event callback.
 */
package app.dispatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PropertySupplier implements Function0 {
    public final SemanticsHost owner;
    public final int kind;

    public PropertySupplier(SemanticsHost semanticsHost, int kind) {
        this.kind = kind;
        this.owner = semanticsHost;
    }

    @Override
    public final Object invoke() {
        // Kinds 0, 4 and 6 return editConfig, while kinds 1, 3, 5 and any unlisted kind return
        // editState. Only kind 2 has a side effect: it calls emptyEventCallback with null if that
        // callback is set.
        switch (this.kind) {
            case 0:
                return this.owner.editConfig;
            case 1:
                return this.owner.editState;
            case 2:
                Function1 callback = this.owner.emptyEventCallback;
                if (callback != null) {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            case 3:
                return this.owner.editState;
            case 4:
                return this.owner.editConfig;
            case 5:
                return this.owner.editState;
            case 6:
                return this.owner.editConfig;
            default:
                return this.owner.editState;
        }
    }
}
