package app.flow;

/**
 * Block of arity 2 that makes one flow.sync() call per run and finishes without suspending.
 */
public final class StopFlowCoroutine extends t8.j_2 implements C8.e {
    public final FlowController flow;

    public StopFlowCoroutine(FlowController flow, r8.c_2 complete) {
        super(2, complete);
        this.flow = flow;
    }

    @Override
    public final Object g(Object p1, Object p2) {
        // Each call gets a fresh instance from o and runs it at once with Unit.
        StopFlowCoroutine coroutine = (StopFlowCoroutine) this.o((O8.x_2) p1, (r8.c_2) p2);
        Object unit = n8.v_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final r8.c_2 o(Object p1, r8.c_2 complete) {
        return new StopFlowCoroutine(flow, complete);
    }

    @Override
    public final Object r(Object result) {
        s8.a_2 coroutineSingletons = s8.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // Returns Unit straight after, so the caller never suspends here.
        flow.sync();
        return n8.v_2.a;
    }
}
