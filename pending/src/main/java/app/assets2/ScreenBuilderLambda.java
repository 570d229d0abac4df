package app.assets2;

import app.notification.x_2;

import n8.Unit;

import app.ui.pager.AssetsTabModel;
import app.ui.pager.TransactionListKt;

import app.draw.t_2;

/**
 * One Function2 serves two composable bodies. Each constructor fixes kind and the runtime types
 * held in the Object fields, and invoke casts by kind.
 */
public final class ScreenBuilderLambda implements C8.Function2 {
    public final int kind;
    public final Object primary;
    public final boolean enabled;
    public final C8.Function0 onAction;
    public final Object content;
    public final Object model;
    public final C8.Function0 onCancel;
    public final boolean flag;
    public final Object secondary;
    public final Object extra;

    public ScreenBuilderLambda(x_2 primary, boolean enabled, C8.Function0 onAction,
                                C8.f_2 content, AssetsTabModel model, C8.Function0 onCancel,
                                boolean flag, C8.Function0 secondary, C8.Function0 extra) {
        // Kind 0 holds x_2, f_2, AssetsTabModel and Function0 values; invoke's case 0 casts them
        // back to exactly these types.
        this.kind = 0;
        this.primary = primary;
        this.enabled = enabled;
        this.onAction = onAction;
        this.content = content;
        this.model = model;
        this.onCancel = onCancel;
        this.flag = flag;
        this.secondary = secondary;
        this.extra = extra;
    }

    public ScreenBuilderLambda(String primary, String secondary, boolean enabled, boolean flag,
                                String extra, String content, C8.c_2 model,
                                C8.Function0 onAction, C8.Function0 onCancel) {
        // Kind 1 stores Strings and a c_2 in the Object fields. Any kind other than 0 reaches the
        // default branch, which relies on these types.
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.flag = flag;
        this.extra = extra;
        this.content = content;
        this.model = model;
        this.onAction = onAction;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                o.Composer composer = (o.Composer) composerArg;
                // When the low two bits of the mask are 2 and composer.B() is true, only
                // composer.Q() runs. A mask of 6 qualifies; 7 does not.
                if ((((Number) changedArg).intValue() & 0x3) == 2 && composer.B()) {
                    composer.Q();
                } else {
                    C8.Function0 secondary = (C8.Function0) this.secondary;
                    C8.Function0 extra = (C8.Function0) this.extra;
                    AssetsTabModel model = (AssetsTabModel) this.model;
                    C8.Function0 onCancel = this.onCancel;
                    boolean flag = this.flag;
                    // Builds the slot passed to TransactionList from the captured model and the
                    // cancel, secondary and extra callbacks.
                    w.d_2 composable = w.i_2.b(549574339,
                            new app.ui5.ContentBlock(model, onCancel, flag, secondary, extra), composer);
                    t_2 modifier = t_2.a;
                    C8.Function0 onAction = this.onAction;
                    // The last argument is the fixed mask 196608, not derived from the incoming
                    // changed value.
                    TransactionListKt.TransactionList((x_2) this.primary, this.enabled,
                            onAction, modifier, (C8.f_2) this.content, composable,
                            composer, 0b110000000000000000);
                }
                return Unit.INSTANCE;
            default:
                o.Composer executionsUnused = (o.Composer) composerArg;
                // The same low-two-bits check as case 0 applies before anything is drawn.
                if ((((Number) changedArg).intValue() & 0x3) == 2
                        && executionsUnused.B()) {
                    executionsUnused.Q();
                } else {
                    C8.Function0 onCancel = this.onCancel;
                    com.bumptech.glide.e.m((String) this.primary, (String) this.secondary,
                            this.enabled, this.flag, (String) this.extra,
                            (String) this.content, (C8.c_2) this.model,
                            this.onAction, onCancel, executionsUnused, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
