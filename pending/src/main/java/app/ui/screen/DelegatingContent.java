package app.ui.screen;

import app.deposit.ui.DepositScreenKt;

import app.ui.common.UiHelpers;

import n8.v_2;

import o.p_2;

/**
 * Forwards the captured text and callback to one of five targets chosen by selector.
 */
public final class DelegatingContent implements C8.e {
    public final int selector;
    public final C8.a_2 content;
    public final int changed;
    public final String text;

    public DelegatingContent(String str, C8.a_2 function0, int i10, int i11) {
        this.selector = i11;
        this.text = str;
        this.content = function0;
        this.changed = i10;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        int i10 = this.selector;
        p_2 composer = (p_2) obj;
        int intValue = ((Number) obj2).intValue();
        // Selectors 0 to 3 each have a target; any other value falls through to addressSection.
        switch (i10) {
            case 0:
                // Every case passes the stored flags with bit 0 forced on, never the raw value.
                int updateChangedFlags = o.d_2.V(this.changed | 1);
                com.bumptech.glide.d_2.k(this.text, this.content, composer, updateChangedFlags);
                return v_2.a;
            case 1:
                int updateChangedFlags2 = o.d_2.V(this.changed | 1);
                com.bumptech.glide.e.d(this.text, this.content, composer, updateChangedFlags2);
                return v_2.a;
            case 2:
                int updateChangedFlags3 = o.d_2.V(this.changed | 1);
                UiHelpers.StatusLabelRow(this.text, this.content, composer, updateChangedFlags3);
                return v_2.a;
            case 3:
                int updateChangedFlags4 = o.d_2.V(this.changed | 1);
                DepositScreenKt.coinSection(this.text, this.content, composer, updateChangedFlags4);
                return v_2.a;
            default:
                int updateChangedFlags5 = o.d_2.V(this.changed | 1);
                DepositScreenKt.addressSection(this.text, this.content, composer, updateChangedFlags5);
                return v_2.a;
        }
    }
}
