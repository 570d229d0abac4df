package app.dispatch;

import C8.a_2;
import C8.c_2;

import n8.v_2;

public final class PropertySupplier implements a_2 {
    public final SemanticsHost owner;
    public final int kind;

    public PropertySupplier(SemanticsHost semanticsHost, int kind) {
        this.kind = kind;
        this.owner = semanticsHost;
    }

    @Override
    public final Object a() {
        // Kinds 0, 4 and 6 return editConfig. Kinds 1, 3, 5 and any other return editState. Kind 2
        // fires emptyEventCallback with null and returns v_2.a.
        switch (this.kind) {
            case 0:
                return this.owner.editConfig;
            case 1:
                return this.owner.editState;
            case 2:
                c_2 callback = this.owner.emptyEventCallback;
                if (callback != null) {
                    callback.invoke(null);
                }
                return v_2.a;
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
