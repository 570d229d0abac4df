package app.config3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DebugToggle {

    /**
     *      Debug toggle flag helper
     */

    // ==================== 字段代码 ====================
    public static final DebugToggle INSTANCE = new DebugToggle();
    /** Whether this build carries the developer tools (a debug build). */
    public static final boolean ENABLED = true;
    /**
     * Starts as FALSE.
     */
    public static final MutableStateFlow debugState = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public static void setEnabled(boolean enabled) {
        Boolean value = enabled;
        MutableStateFlow state = DebugToggle.debugState;
        state.setValue(value);
    }

}
