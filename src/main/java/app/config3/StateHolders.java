/*
 * Creates one mutable string state that starts at null and a read-only StateFlow view of it.
 * Writes go through nullState; readers observe them through nullStateFlow.
 */
package app.config3;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class StateHolders {

    /**
     *               State holder
     */

    // ==================== 字段代码 ====================
    public static final MutableStateFlow<String> nullState;
    public static final StateFlow<String> nullStateFlow;

    static {
        MutableStateFlow<String> nullState2 = StateFlowKt.MutableStateFlow(null);
        nullState = nullState2;
        // Both fields wrap the same flow, so they always show the same value.
        nullStateFlow = FlowKt.asStateFlow(nullState2);

    }
}
