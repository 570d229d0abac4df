package app.dispatch;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * State whose actions wait until it is ready (DeferredRunnable, StateAction): an action asked for
 * before then is kept in pendingActions and runs when the holder is refreshed.
 */
public class DeferredStateHolder {
    public boolean enabled;
    public boolean ready;
    public boolean active;
    public Function1<Object, Object> stateCallback;
    public final ArrayList<Function0<Object>> pendingActions = new ArrayList<>();

    /** Marks the holder ready and runs the actions that waited for it, in the order they came. */
    public static void refresh(DeferredStateHolder holder) {
        holder.ready = true;
        ArrayList<Function0<Object>> actions = new ArrayList<>(holder.pendingActions);
        holder.pendingActions.clear();
        for (Function0<Object> action : actions) {
            action.invoke();
        }
    }
}
