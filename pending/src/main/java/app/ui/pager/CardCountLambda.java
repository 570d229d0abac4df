package app.ui.pager;

/**
 * g builds a fresh instance through o and runs r on it, so the fields of this instance are only
 * copied, never changed.
 */
public final class CardCountLambda extends t8.j_2 implements C8.e {
    public final C8.c_2 onPageChange;
    public final l3.a_2 pagerState;

    public CardCountLambda(C8.c_2 onPageChange, l3.a_2 pagerState, r8.c_2 continuation) {
        super(2, continuation);
        this.onPageChange = onPageChange;
        this.pagerState = pagerState;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((CardCountLambda) o((O8.x_2) scope, (r8.c_2) continuation)).r(n8.v_2.a);
    }

    @Override
    public final r8.c_2 o(Object value, r8.c_2 continuation) {
        return new CardCountLambda(this.onPageChange, this.pagerState, continuation);
    }

    @Override
    public final Object r(Object result) {
        s8.a_2 coroutineSingletons = s8.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // pagerState.d.c must be an o.e0_2. Its index is boxed and handed to onPageChange, and r
        // finishes without returning coroutineSingletons.
        o.e0_2 indexSource = (o.e0_2) this.pagerState.d.c;
        int index = indexSource.g();
        Integer num = new Integer(index);
        this.onPageChange.invoke(num);
        return n8.v_2.a;
    }
}
