package app.config3;

import app.flow.AtomicReference2;
import app.flow.MutableStates;

public final class DebugToggle {

    /**
     *      Debug toggle flag helper
     */

    // ==================== 字段代码 ====================
    public static final DebugToggle INSTANCE = new DebugToggle();
    /**
     * Starts as FALSE. Within this class it is only ever written with false.
     */
    public static final AtomicReference2 debugState = MutableStates.create(Boolean.FALSE);

    // Always stores false, whatever is passed in.
    public static void set(boolean enabled) {
        Boolean value = false;
        AtomicReference2 state = DebugToggle.debugState;
        state.updateState(null, value);
    }

}
