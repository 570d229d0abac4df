package app.payment;

import approval.PendingInfo;

import n8.v_2;

import o.p_2;

import app.ui4.AccountScreens;

public final class IntReferenceAction implements C8.e {
    public final PendingInfo $info;
    public final int kind;

    /**
     * The middle argument is not stored. i2 selects the screen.
     */
    public IntReferenceAction(PendingInfo pendingInfo, int i, int i2) {
        this.kind = i2;
        this.$info = pendingInfo;
    }

    @Override // C8.e
    public final Object g(Object obj, Object obj2) {
        // Kind 0 shows details for $info and any other kind calls showThreeDsPending. obj must be
        // a p_2 and obj2 a Number.
        switch (this.kind) {
            case 0:
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = o.d_2.V(1);
                AccountScreens.showPendingDetails(this.$info, composer, updateChangedFlags);
                return v_2.a;
            default:
                p_2 composer2 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = o.d_2.V(1);
                AccountScreens.showThreeDsPending(this.$info, composer2, updateChangedFlags2);
                return v_2.a;
        }
    }
}
