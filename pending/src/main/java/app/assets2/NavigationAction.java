package app.assets2;

import com.bribenex.core.navigation.Route;

import n8.Unit;

/**
 * Click handler. Kinds 0, 1 and any other value dispatch store actions; only kind 2 navigates.
 */
public final class NavigationAction implements C8.Function0 {
    public final int kind;
    public final AssetsRuntime runtime;

    public NavigationAction(AssetsRuntime runtime, int kind) {
        this.kind = kind;
        this.runtime = runtime;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.runtime.store.c(S6.RefreshAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.runtime.store.c(S6.SettingsAction.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                AssetsRuntime runtime = this.runtime;
                Route.Notifications notifications = Route.Notifications.INSTANCE;
                runtime.navigator.b(notifications);
                return Unit.INSTANCE;
            // Any kind outside 0 to 2, negatives included, dispatches ReceiveAction.
            default:
                this.runtime.store.c(S6.ReceiveAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
