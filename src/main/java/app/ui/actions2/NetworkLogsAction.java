/*
 * Composes NetworkLogsScreen from PayPasswordScreenKt with a fixed NetworkLogsStore and
 * AccountStore on the Composer passed in, and returns Unit.
 */
package app.ui.actions2;

import com.bribenex.presentation.shell.NetworkLogsStore;

import app.ui.pager.PayPasswordScreenKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import navigation.AccountStore;

public final class NetworkLogsAction implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final NetworkLogsStore store;
    public final AccountStore navigator;

    @Override
    public Object invoke(Object composer, Object key) {
        int variant = this.variant;
        Composer composerParam = (Composer) composer;
        switch (variant) {
            case 0:
                {
                    // The final argument comes from updateChangedFlags, not from key, which this
                    // method leaves unread.
                    int hash = RecomposeScopeImplKt.updateChangedFlags(1);
                    PayPasswordScreenKt.NetworkLogsScreen(this.store, this.navigator, composerParam, hash);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch repeats variant 0 exactly, so the variant does not change
                    // what is composed.
                    int hash = RecomposeScopeImplKt.updateChangedFlags(1);
                    PayPasswordScreenKt.NetworkLogsScreen(this.store, this.navigator, composerParam, hash);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Only store and navigator feed the screen call; variant just selects between the two
     * branches.
     */
    public NetworkLogsAction(NetworkLogsStore store, AccountStore navigator, int flags, int variant) {
        this.variant = variant;
        this.store = store;
        this.navigator = navigator;
    }
}
