package app.config3;

import app.flow.AtomicReference2;
import app.flow.DispatcherHolder;
import app.flow.MutableStates;

public abstract class StateHolders {

    /**
     *               State holder
     */

    // ==================== 字段代码 ====================
    public static final AtomicReference2 nullState;
    public static final DispatcherHolder nullStateFlow;

    static {
        AtomicReference2 nullState2 = MutableStates.create(null);
        nullState = nullState2;
        // Wraps the same nullState instance, not a second state created with null.
        nullStateFlow = new DispatcherHolder(nullState2);

    }
}
