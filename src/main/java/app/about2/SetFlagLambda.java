/*
 * Click handler that writes a Boolean into a Compose MutableState and then calls the next action.
 * Kind 0 writes false, and any other kind writes true.
 */
package app.about2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagLambda implements Function0 {

    public final int kind;

    public final Function0 next;

    public final androidx.compose.runtime.MutableState flag;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The flag is written before next runs, so next already sees the new value.
                flag.setValue(Boolean.FALSE);
                next.invoke();
                return Unit.INSTANCE;
            case 1:
                flag.setValue(Boolean.TRUE);
                next.invoke();
                return Unit.INSTANCE;
            default:
                flag.setValue(Boolean.TRUE);
                next.invoke();
                return Unit.INSTANCE;
        }
    }

    public SetFlagLambda(Function0 next, androidx.compose.runtime.MutableState flag, int kind) {
        this.kind = kind;
        this.next = next;
        this.flag = flag;
    }
}
