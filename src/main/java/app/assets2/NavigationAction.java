/*
 * No-argument callback whose kind picks one of four responses on the assets runtime. 0 sends
 * RefreshSilently, 1 sends ToggleBalanceHidden, 2 navigates to the notifications route through the
 * runtime's navigator, and any other value sends DepositClicked. Each call performs exactly one of
 * these and returns Unit.
 */
package app.assets2;

import kotlin.jvm.functions.Function0;

import com.bribenex.core.navigation.Route;

import app.assets.ResultEvent;

import kotlin.Unit;

public final class NavigationAction implements Function0<Unit> {
    public final int kind;
    public final AssetsRuntime runtime;

    public NavigationAction(AssetsRuntime runtime, int kind) {
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                this.runtime.store.sendAction(ResultEvent.RefreshSilently.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.runtime.store.sendAction(ResultEvent.ToggleBalanceHidden.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                AssetsRuntime runtime = this.runtime;
                Route.Notifications notifications = Route.Notifications.INSTANCE;
                runtime.navigator.navigate(notifications);
                return Unit.INSTANCE;
            // Catches every kind outside 0 to 2, negatives included.
            default:
                this.runtime.store.sendAction(ResultEvent.DepositClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
