package app.ui.pager;

// Snapshot-state holders shared by the page controls.
public final class PageState {
    public Object currentPage;
    /**
     * Starts at 0, so adjustedOffset returns it unchanged until it turns positive.
     */
    public final o.h0_2 offset = o.d_2.J(0.0F, o.V_2.m);
    /**
     * Read by PageArrows as the animation duration.
     */
    public final o.h0_2 duration = o.d_2.J(250, o.V_2.m);
    public final o.h0_2 selectedPage = o.d_2.J(null, o.V_2.m);
    public final o.h0_2 pageIndex = o.d_2.J(0, o.V_2.m);

    public PageState() {
    }
}
