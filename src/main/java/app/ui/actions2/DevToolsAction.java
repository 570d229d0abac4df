/*
 * Composes DevToolsScreen with the stored DevToolsStore and AccountStore on the composer it is
 * given, whichever variant it holds.
 */
package app.ui.actions2;

import com.bribenex.presentation.shell.DevToolsStore;

import app.ui.pager.DevToolsScreen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import navigation.AccountStore;

public final class DevToolsAction implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final DevToolsStore store;
    public final AccountStore navigator;

    @Override
    public Object invoke(Object composer, Object key) {
        int variant = this.variant;
        Composer composerParam = (Composer) composer;
        switch (variant) {
            case 0:
                {
                    // Flags for the screen call come from updateChangedFlags, not from the key
                    // argument, which this method does not read.
                    int keyHash = RecomposeScopeImplKt.updateChangedFlags(1);
                    DevToolsScreen.DevToolsScreen(this.store, this.navigator, composerParam, keyHash);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The default branch makes the same call as variant 0, so every variant
                    // composes the same screen.
                    int keyHash = RecomposeScopeImplKt.updateChangedFlags(1);
                    DevToolsScreen.DevToolsScreen(this.store, this.navigator, composerParam, keyHash);
                    return Unit.INSTANCE;
                }
        }
    }

    public DevToolsAction(DevToolsStore store, AccountStore navigator, int flags, int variant) {
        this.variant = variant;
        this.store = store;
        this.navigator = navigator;
    }
}
