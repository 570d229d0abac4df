/*
 * Zero-argument callback that writes two Compose MutableState holders in a way fixed once by kind.
 * Kind 0 sets them to true and false. Kind 1 resets a list state and bumps a counter. Any other
 * kind sets the first to true and flips the second.
 */
package app.auth7;

import androidx.compose.runtime.MutableState;

import app.ui.pager.ResetEvent;
import app.ui.pager.ListState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterResetAction implements Function0 {
    public final MutableState primaryState;
    public final MutableState secondaryState;
    public final int kind;

    public CounterResetAction(MutableState primaryState, MutableState secondaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Boolean trueFlag = Boolean.TRUE;
                primaryState.setValue(trueFlag);
                Boolean falseFlag = Boolean.FALSE;
                secondaryState.setValue(falseFlag);
                break;
            case 1:
                primaryState.setValue(scopes.ScopeSet.reduce((ListState) primaryState.getValue(), ResetEvent.INSTANCE));
                // Reads the stored Number and writes back that value plus one, so a counter at 4
                // becomes 5.
                secondaryState.setValue(Integer.valueOf(((Number) secondaryState.getValue()).intValue() + 1));
                break;
            default:
                Boolean trueVal = Boolean.TRUE;
                primaryState.setValue(trueVal);
                // Negates the stored Boolean, so true becomes false and false becomes true.
                secondaryState.setValue(Boolean.valueOf(!((Boolean) secondaryState.getValue()).booleanValue()));
                break;
        }
        return Unit.INSTANCE;
    }
}
