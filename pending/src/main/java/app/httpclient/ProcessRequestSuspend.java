/*
 * Suspend block that, for a given request builder, hands PipelinePhases.SETUP and a
 * ProviderFactory returning the once flag to the builder's f field.
 */
package app.httpclient;

public final class ProcessRequestSuspend extends t8.j_2 implements C8.e {

    public Object request;
    public final boolean once;

    public ProcessRequestSuspend(boolean once, r8.c_2 continuation) {
        super(2, continuation);
        this.once = once;
    }

    /**
     * g builds a fresh instance bound to p1 and p2 through o, runs its body at once and returns
     * unit.
     */
    public final Object g(Object p1, Object p2) {
        ProcessRequestSuspend created = (ProcessRequestSuspend) o((R7.c_2) p1, (r8.c_2) p2);
        n8.v_2 unit = n8.v_2.a;
        created.r(unit);
        return unit;
    }

    public final r8.c_2 o(Object value, r8.c_2 continuation) {
        ProcessRequestSuspend created = new ProcessRequestSuspend(this.once, continuation);
        created.request = value;
        return created;
    }

    public final Object r(Object result) {
        com.bumptech.glide.d_2.N(result);
        R7.c_2 builder = (R7.c_2) this.request;

        d8.e pipeline = builder.f;

        // The kind-0 ProviderFactory answers a() with Boolean.valueOf(once), so the stored flag
        // travels with it.
        pipeline.a(PipelinePhases.SETUP, new ProviderFactory(0, this.once));
        return n8.v_2.a;
    }
}
