/*
 * Composable content lambda with two layouts chosen by kind. Kind 0 renders a TransactionList
 * whose extra slot is a remembered ContentBlock built from the stored model and callbacks. Any
 * other kind hands its stored Strings and callbacks to e.m. The two constructors share the Object
 * fields with different types, so invoke casts per branch. Both branches first let the composer
 * skip when nothing has changed.
 */
package app.assets2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Unit;

import app.ui.pager.AssetsTabModel;
import app.ui.pager.TransactionListKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenBuilderLambda implements Function2 {
    /**
     * 0 from the first constructor and 1 from the second. invoke tests only for 0.
     */
    public final int kind;
    public final Object primary;
    public final boolean enabled;
    public final Function0 onAction;
    public final Object content;
    public final Object model;
    public final Function0 onCancel;
    public final boolean flag;
    public final Object secondary;
    public final Object extra;

    public ScreenBuilderLambda(LazyListState primary, boolean enabled, Function0 onAction,
                                Object content, AssetsTabModel model, Function0 onCancel,
                                boolean flag, Function0 secondary, Function0 extra) {
        // content is a BoxScope content lambda (a Function3), taken as Object so that Kotlin callers
        // hand it on uncast.
        // Kind 0 holds LazyListState, Function3, AssetsTabModel and Function0 values; invoke's case 0 casts them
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
                                String extra, String content, Function1 model,
                                Function0 onAction, Function0 onCancel) {
        // Kind 1 stores Strings and a Function1 in the Object fields. Any kind other than 0 reaches the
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
                Composer composer = (Composer) composerArg;
                // Skips when the low two bits of changed equal 2 and the composer reports
                // skipping. Example: changed 6 gives 6 & 3 = 2, so the group is skipped if
                // skipping is on; changed 5 gives 1, so the list is drawn.
                if ((((Number) changedArg).intValue() & 0x3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Function0 secondary = (Function0) this.secondary;
                    Function0 extra = (Function0) this.extra;
                    AssetsTabModel model = (AssetsTabModel) this.model;
                    Function0 onCancel = this.onCancel;
                    boolean flag = this.flag;
                    // The ContentBlock lambda is remembered in the composer, so recompositions
                    // reuse one lambda object instead of allocating a new one each time.
                    ComposableLambda composable = ComposableLambdaKt.rememberComposableLambda(549574339,
                            true, new app.ui5.ContentBlock(model, onCancel, flag, secondary, extra), composer, 54);
                    Modifier modifier = Modifier.Companion;
                    Function0 onAction = this.onAction;
                    // primary is cast back to LazyListState and content to Function3. Only kind 0
                    // stores these types, which is why this branch runs only for kind 0.
                    TransactionListKt.TransactionList((LazyListState) this.primary, this.enabled,
                            onAction, modifier, (Function3) this.content, (Function2) composable,
                            composer, 0b110000000000000000);
                }
                return Unit.INSTANCE;
            // Runs for every kind other than 0. Only the second constructor sets such a kind.
            default:
                Composer executionsUnused = (Composer) composerArg;
                // Same skip test as kind 0: low two bits equal to 2 and a skipping composer.
                if ((((Number) changedArg).intValue() & 0x3) == 2
                        && executionsUnused.getSkipping()) {
                    executionsUnused.skipToGroupEnd();
                } else {
                    Function0 onCancel = this.onCancel;
                    // Here model holds the Function1 and content a String, the reverse of their
                    // roles in kind 0.
                    com.bumptech.glide.e.m((String) this.primary, (String) this.secondary,
                            this.enabled, this.flag, (String) this.extra,
                            (String) this.content, (Function1) this.model,
                            this.onAction, onCancel, executionsUnused, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
