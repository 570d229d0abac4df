package app.ui.actions2;

import com.bribenex.presentation.shell.NetworkLogsStore;

import app.ui.pager.PayPasswordScreen;

import compose.ComposeHelper;
import compose.Composer;
import lang.Unit;
import navigation.AccountStore;

/**
 * Composable callback that shows network logs through PayPasswordScreen for the stored store and
 * navigator.
 */
public final class NetworkLogsAction implements functions.Function2 {
    public final int variant;
    public final NetworkLogsStore store;
    public final AccountStore navigator;

    @Override
    public Object invoke(Object composer, Object key) {
        int variant = this.variant;
        Composer composerParam = (Composer) composer;
        // Both branches are identical, so the variant does not change the output.
        switch (variant) {
            case 0:
                {
                    int hash = ComposeHelper.keyHash(1);
                    PayPasswordScreen.showNetworkLogs(this.store, this.navigator, composerParam, hash);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int hash = ComposeHelper.keyHash(1);
                    PayPasswordScreen.showNetworkLogs(this.store, this.navigator, composerParam, hash);
                    return Unit.INSTANCE;
                }
        }
    }

    public NetworkLogsAction(NetworkLogsStore store, AccountStore navigator, int flags, int variant) {
        this.variant = variant;
        this.store = store;
        this.navigator = navigator;
    }
}
