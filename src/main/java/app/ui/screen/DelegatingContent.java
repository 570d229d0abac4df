/*
 * On each invoke, this Compose Function2 calls one of five composable functions, passing the
 * stored text, the content lambda, the Composer argument and recomputed flags. The selector fixed
 * at construction picks the target. Because every field is final, repeated invokes always reach
 * the same function with the same inputs.
 */
package app.ui.screen;

import static androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags;

import app.deposit.ui.DepositScreenKt;

import app.ui.common.UiHelpers;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DelegatingContent implements Function2 {
    public final int selector;
    public final Function0 content;
    /**
     * These flags are captured once and reused unchanged by every branch.
     */
    public final int changed;
    public final String text;

    public DelegatingContent(String str, Function0 function0, int i10, int i11) {
        this.selector = i11;
        this.text = str;
        this.content = function0;
        this.changed = i10;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i10 = this.selector;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (i10) {
            case 0:
                // Each branch passes the stored flags, with bit 0 set, through updateChangedFlags;
                // the incoming int is not what the callee receives.
                int updateChangedFlags = updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.k(this.text, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = updateChangedFlags(this.changed | 1);
                com.bumptech.glide.e.d(this.text, this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int updateChangedFlags3 = updateChangedFlags(this.changed | 1);
                UiHelpers.StatusLabelRow(this.text, this.content, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                int updateChangedFlags4 = updateChangedFlags(this.changed | 1);
                DepositScreenKt.coinSection(this.text, this.content, composer, updateChangedFlags4);
                return Unit.INSTANCE;
            // Any selector outside 0..3 calls DepositScreenKt.addressSection.
            default:
                int updateChangedFlags5 = updateChangedFlags(this.changed | 1);
                DepositScreenKt.addressSection(this.text, this.content, composer, updateChangedFlags5);
                return Unit.INSTANCE;
        }
    }
}
