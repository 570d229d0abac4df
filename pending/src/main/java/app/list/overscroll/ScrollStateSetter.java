/*
 * One-argument function that pushes a scroll state value into a recycler view and calls y0 only
 * when the view's current scroll state differs. Both kinds take the same steps and return Unit.
 */
package app.list.overscroll;

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;

import app.functions.Function1;
import app.lang.Unit;

public final class ScrollStateSetter implements Function1 {
    public final int kind;
    public final KRRecyclerView recyclerView;

    public ScrollStateSetter(KRRecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final Object invoke(Object state) {
        Unit unit = Unit.INSTANCE;
        KRRecyclerView listView = this.recyclerView;
        int kind = this.kind;
        // The argument is unboxed as an Integer. A null or non-Integer argument therefore throws
        // before the view is touched.
        int newState = (Integer) state;
        switch (kind) {
            case 0: {
                int ignored = KRRecyclerView.H1;
                // An equal state is skipped, so passing the same value again makes no call.
                if (listView.getScrollState() != newState) {
                    listView.y0(newState);
                }

                return unit;
            }
            default: {
                int ignored = KRRecyclerView.H1;
                if (listView.getScrollState() != newState) {
                    listView.y0(newState);
                }

                return unit;
            }
        }
    }


}
