package app.ui.pager;

/**
 * Each g call builds a fresh instance through o and runs r once. r calls pager.a(false) without
 * suspending and returns the unit value.
 */
public final class AutoAdvanceCoroutine extends t8.j_2 implements C8.e {
    public final B3.m_2 pager;

    public AutoAdvanceCoroutine(B3.m_2 pager, r8.c_2 continuation) {
        super(2, continuation);
        this.pager = pager;
    }

    @Override
    public final Object g(Object o1, Object o2) {
        AutoAdvanceCoroutine coroutine = (AutoAdvanceCoroutine) o((O8.x_2) o1, (r8.c_2) o2);
        n8.v_2 unit = n8.v_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final r8.c_2 o(Object o1, r8.c_2 continuation) {
        return new AutoAdvanceCoroutine(this.pager, continuation);
    }

    @Override
    public final Object r(Object result) {
        s8.a_2 coroutineSingletons = s8.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        pager.a(false);
        return n8.v_2.a;
    }
}
