/*
 * Binds one a0_2 state holder and a kind, and a() reads or writes that holder according to kind.
 * Most kinds just set the value to null, while kind 15 and every kind outside 0 to 28 set it to
 * Boolean.TRUE. Kinds 4, 5, 19 and 20 replace a PagerState with the result of ScopeSet.reduceState
 * for a loading or a refresh action. Kinds 6, 7, 23 and 25 to 28 use the stored value without
 * changing it.
 */
package app.payment;

import java.util.List;

import n8.v_2;

import o.a0_2;

import pager.PageLoadingAction;
import pager.PageRefreshAction;
import pager.PagerState;

import reducers.ScopeSet;

public final class StateResetAction implements C8.a_2 {
    public final int kind;
    public final a0_2 state;

    /**
     * The argument order is holder first, then kind. The holder is not checked for null, and every
     * branch dereferences it.
     */
    public StateResetAction(a0_2 stateHolder, int i) {
        this.kind = i;
        this.state = stateHolder;
    }

    @Override // C8.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.state.setValue(null);
                return v_2.a;
            case 1:
                this.state.setValue(null);
                return v_2.a;
            case 2:
                this.state.setValue(null);
                return v_2.a;
            case 3:
                this.state.setValue(null);
                return v_2.a;
            case 4:
                // The read and the write are separate calls, so the reducer receives whatever
                // PagerState the holder has at this moment, and its return value overwrites it. A
                // stored value of any other type throws ClassCastException.
                this.state.setValue(ScopeSet.reduceState((PagerState) this.state.getValue(), PageLoadingAction.INSTANCE));
                return v_2.a;
            case 5:
                this.state.setValue(ScopeSet.reduceState((PagerState) this.state.getValue(), PageRefreshAction.INSTANCE));
                return v_2.a;
            case 6:
                // Kinds 6, 7 and 23 return something other than v_2.a: a new h3.i_2 wrapping the
                // stored c_2, the result of calling the stored function, or the stored List as it
                // is.
                return new h3.i_2((C8.c_2) this.state.getValue());
            case 7:
                return (j3.u_2) ((C8.a_2) this.state.getValue()).a();
            case 8:
                this.state.setValue(null);
                return v_2.a;
            case 9:
                this.state.setValue(null);
                return v_2.a;
            case 10:
                this.state.setValue(null);
                return v_2.a;
            case 11:
                this.state.setValue(null);
                return v_2.a;
            case 12:
                this.state.setValue(null);
                return v_2.a;
            case 13:
                this.state.setValue(null);
                return v_2.a;
            case 14:
                this.state.setValue(null);
                return v_2.a;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return v_2.a;
            case 16:
                this.state.setValue(null);
                return v_2.a;
            case 17:
                this.state.setValue(null);
                return v_2.a;
            case 18:
                this.state.setValue(null);
                return v_2.a;
            case 19:
                this.state.setValue(ScopeSet.reduceState((PagerState) this.state.getValue(), PageLoadingAction.INSTANCE));
                return v_2.a;
            case 20:
                this.state.setValue(ScopeSet.reduceState((PagerState) this.state.getValue(), PageRefreshAction.INSTANCE));
                return v_2.a;
            case 21:
                this.state.setValue(null);
                return v_2.a;
            case 22:
                this.state.setValue(null);
                return v_2.a;
            case 23:
                return (List) this.state.getValue();
            case 24:
                this.state.setValue(null);
                return v_2.a;
            // Kinds 25 to 28 run the stored C8.a_2 and discard its result, whereas kind 7 returns
            // that result.
            case 25:
                ((C8.a_2) this.state.getValue()).a();
                return v_2.a;
            case 26:
                ((C8.a_2) this.state.getValue()).a();
                return v_2.a;
            case 27:
                ((C8.a_2) this.state.getValue()).a();
                return v_2.a;
            case 28:
                ((C8.a_2) this.state.getValue()).a();
                return v_2.a;
            // Kinds such as -1 or 29 both land here and store TRUE.
            default:
                this.state.setValue(Boolean.TRUE);
                return v_2.a;
        }
    }
}
