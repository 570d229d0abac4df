/*
 * When a() runs, it installs the resetAction, setter, updater and clearAction callbacks on the
 * PagerStore, builds each of them on the two a0_2 holders, and returns v_2.a. The selector decides
 * which variant numbers go into those callbacks. Each call replaces whatever callbacks the store
 * held before.
 */
package app.ui.screen;

import app.payment.StateResetAction;

import app.ui.pager.PagerStore;

import n8.v_2;

import o.a0_2;

public final class StoreInitializer implements C8.a_2 {
    public final int selector;
    public final PagerStore pagerStore;
    public final a0_2 state;
    public final a0_2 otherState;

    public StoreInitializer(PagerStore pagerStore, a0_2 mutableStateHolder, a0_2 mutableStateHolder2, int i10) {
        this.selector = i10;
        this.pagerStore = pagerStore;
        this.state = mutableStateHolder;
        this.otherState = mutableStateHolder2;
    }

    @Override
    public final Object a() {
        int i10 = this.selector;
        a0_2 mutableStateHolder = this.otherState;
        a0_2 mutableStateHolder2 = this.state;
        PagerStore pagerStore = this.pagerStore;
        // Only selector 0 picks the first set of callbacks; every other value falls to default.
        switch (i10) {
            case 0:
                pagerStore.resetAction = new StateResetAction(mutableStateHolder2, 4);
                pagerStore.setter = new StateSetter(mutableStateHolder2, 0);
                pagerStore.updater = new StateUpdater(mutableStateHolder, mutableStateHolder2, 0);
                pagerStore.clearAction = new StateResetAction(mutableStateHolder2, 5);
                return v_2.a;
            default:
                pagerStore.resetAction = new StateResetAction(mutableStateHolder2, 19);
                pagerStore.setter = new StateSetter(mutableStateHolder2, 13);
                // The two holders reach StateUpdater in the opposite order from case 0.
                pagerStore.updater = new StateUpdater(mutableStateHolder2, mutableStateHolder, 4);
                pagerStore.clearAction = new StateResetAction(mutableStateHolder2, 20);
                return v_2.a;
        }
    }
}
