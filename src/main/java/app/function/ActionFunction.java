/*
 * Adapts a no-argument action into a one-argument function whose variant picks how the argument is
 * checked and what is returned, and the action runs on every call. Variant 0 ignores the argument
 * and returns false. Variant 1 unboxes it as Integer and the others as Boolean, which throws on
 * null or a mismatched type before the action runs, and then returns Unit.
 */
package app.function;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ActionFunction implements Function1 {
    public final int variant;
    public final Function0 action;

    public ActionFunction(int i, Function0 function0) {
        this.variant = i;
        this.action = function0;
    }

    @Override // app.functional.Function1
    public final Object invoke(Object p0) {
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return false;
            case 1:
                ((Integer) p0).intValue();
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                ((Boolean) p0).booleanValue();
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                ((Boolean) p0).booleanValue();
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
