/*
 * Replays a FilterSheetKt.FilterSheet call with the captured visibility, the dismiss, confirm and
 * reset callbacks, the showReset switch and the content lambda. The constructor's changed value is
 * not stored. The flags are always updateChangedFlags of one fixed constant, so every invocation
 * passes the same flags whatever the caller recorded.
 */
package app.ui.pager;

import sheet.FilterSheetKt;

public final class CardBannerAction implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onReset;
    public final boolean showReset;
    public final kotlin.jvm.functions.Function3 content;

    public CardBannerAction(boolean visible, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onReset, boolean showReset, kotlin.jvm.functions.Function3 content, int changed) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onReset = onReset;
        this.showReset = showReset;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer must come first; the second argument is cast to Integer only to be unboxed.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(100691377);
        FilterSheetKt.FilterSheet(this.visible, this.onDismiss, this.onConfirm, this.onReset, this.showReset, this.content, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
