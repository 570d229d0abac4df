package app.ui.pager;

/**
 * Content slot that shows the shared loading composable unless the group can be skipped.
 */
public final class EmptyLambda implements C8.e {
    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        // For example, 6 & 3 == 2 qualifies, while 7 & 3 == 3 always renders.
        if ((((Number) o2).intValue() & 3) == 2 && composer.B()) {
            composer.Q();
        } else {
            com.bumptech.glide.e.j(composer, 0);
        }
        return n8.v_2.a;
    }
}
