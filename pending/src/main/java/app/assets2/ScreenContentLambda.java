package app.assets2;

import app.notification.x_2;

import n8.Unit;

import app.ui.pager.AssetsTabModel;

import app.draw.t_2;

/**
 * Restart callback that calls AssetsScreen again with exactly the arguments captured at
 * construction.
 */
public final class ScreenContentLambda implements C8.Function2 {
    public final AssetsTabModel content;
    public final boolean enabled;
    public final C8.Function0 onRefresh;
    public final C8.Function0 onSend;
    public final C8.Function0 onReceive;
    public final C8.Function0 onSwap;
    public final t_2 settings;
    public final x_2 theme;
    public final boolean flag;
    public final w.d_2 state;
    public final int requestCode;
    public final int extraCode;

    public ScreenContentLambda(AssetsTabModel content, boolean enabled, C8.Function0 onRefresh, C8.Function0 onSend,
                                C8.Function0 onReceive, C8.Function0 onSwap, t_2 settings,
                                x_2 theme, boolean flag, w.d_2 state,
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
        o.Composer composer = (o.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of requestCode is forced on before o.d_2.V, so 4 becomes 5. The incoming changed
        // argument is only cast and is otherwise ignored.
        int changed = o.d_2.V(requestCode | 1);
        w.d_2 state = this.state;
        // extraCode is passed through unchanged, unlike requestCode.
        int extraCode = this.extraCode;
        AssetsComposables.AssetsScreen(content, enabled, onRefresh, onSend, onReceive, onSwap, settings, theme,
                flag, state, composer, changed, extraCode);
        return Unit.INSTANCE;
    }
}
