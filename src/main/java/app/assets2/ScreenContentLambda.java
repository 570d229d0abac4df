/*
 * Restart lambda that re-invokes AssetsComposables.AssetsScreen with the values captured at
 * construction and the composer it is given. Every captured value is passed straight through.
 * requestCode is the only value transformed: bit 0 is set and the result is run through
 * updateChangedFlags. extraCode goes through unchanged as the trailing argument.
 */
package app.assets2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;

import app.ui.pager.AssetsTabModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda implements Function2 {
    public final AssetsTabModel content;
    public final boolean enabled;
    public final Function0 onRefresh;
    public final Function0 onSend;
    public final Function0 onReceive;
    public final Function0 onSwap;
    public final Modifier settings;
    public final LazyListState theme;
    public final boolean flag;
    public final Function3 state;
    public final int requestCode;
    /**
     * Passed to AssetsScreen unmodified as its last int argument, after the computed changed
     * flags.
     */
    public final int extraCode;

    public ScreenContentLambda(AssetsTabModel content, boolean enabled, Function0 onRefresh, Function0 onSend,
                                Function0 onReceive, Function0 onSwap, Modifier settings,
                                LazyListState theme, boolean flag, Function3 state,
                                int requestCode, int extraCode) {
        this.content = content;
        this.enabled = enabled;
        this.onRefresh = onRefresh;
        this.onSend = onSend;
        this.onReceive = onReceive;
        this.onSwap = onSwap;
        this.settings = settings;
        this.theme = theme;
        this.flag = flag;
        this.state = state;
        this.requestCode = requestCode;
        this.extraCode = extraCode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Example: requestCode 0 becomes 1 before updateChangedFlags. requestCode 1 is unchanged
        // by the OR.
        int changed = RecomposeScopeImplKt.updateChangedFlags(requestCode | 1);
        Function3 state = this.state;
        int extraCode = this.extraCode;
        AssetsComposables.AssetsScreen(content, enabled, onRefresh, onSend, onReceive, onSwap, settings, theme,
                flag, state, composer, changed, extraCode);
        return Unit.INSTANCE;
    }
}
