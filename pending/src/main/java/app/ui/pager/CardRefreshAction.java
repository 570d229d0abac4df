package app.ui.pager;

/**
 * g runs r on a fresh instance made by o. r calls controller.a(false) once and finishes without
 * returning coroutineSingletons.
 */
public final class CardRefreshAction extends t8.j_2 implements C8.e {
    public final B3.m_2 controller;

    public CardRefreshAction(B3.m_2 controller, r8.c_2 continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        return ((CardRefreshAction) o((O8.x_2) scope, (r8.c_2) continuation)).r(n8.v_2.a);
    }

    @Override
    public final r8.c_2 o(Object value, r8.c_2 continuation) {
        return new CardRefreshAction(this.controller, continuation);
    }

    @Override
    public final Object r(Object result) {
        s8.a_2 coroutineSingletons = s8.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        this.controller.a(false);
        return n8.v_2.a;
    }
}
