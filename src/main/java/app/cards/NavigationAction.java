/*
 * A zero-argument callback acting on a CardsRuntime by kind. Kind 0 sends SilentRefresh to its
 * store and then runs onRefreshTransactions, kind 1 navigates to Route.Notifications, and any
 * other value only sends SilentRefresh.
 */
package app.cards;

import cardflow.SilentRefresh;
import com.bribenex.core.navigation.Route;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Unit> {
    // Selects which of the merged action bodies runs
    public final int kind;
    public final CardsRuntime navigation;

    public NavigationAction(CardsRuntime navigation, int kind) {
        this.kind = kind;
        this.navigation = navigation;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                CardsRuntime navigation = this.navigation;
                // The store action goes out before the refresh callback runs. If sendAction
                // throws, the callback is not reached.
                navigation.store.sendAction(SilentRefresh.INSTANCE);
                navigation.onRefreshTransactions.invoke();
                return Unit.INSTANCE;
            case 1:
                CardsRuntime navigation2 = this.navigation;
                Route.Notifications action = Route.Notifications.INSTANCE;
                navigation2.navigator.navigate(action);
                return Unit.INSTANCE;
            default:
                this.navigation.store.sendAction(SilentRefresh.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
