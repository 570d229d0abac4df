/*
 * Exposes a request builder's config, supplier, attributes and request builder through the R7.b_2
 * accessors, while c() never yields a call.
 */
package app.httpclient;

public final class CallContext implements R7.b_2 {

    public final W7.u_2 config;
    public final W7.I_2 supplier;
    public final d8.e attributes;
    public final W7.p_2 requestBuilder;

    /**
     * Captures everything at construction, so builder.a.b() and builder.c.p() run once here and
     * the accessors return the stored results without touching the builder again.
     */
    public CallContext(R7.c_2 builder) {
        this.config = builder.b;
        this.supplier = builder.a.b();
        this.attributes = builder.f;
        this.requestBuilder = builder.c.p();
    }

    @Override
    public final W7.n_2 a() {
        return this.requestBuilder;
    }

    @Override
    public final r8.h c() {
        throw new IllegalStateException("Call is not initialized");
    }

    @Override
    public final W7.u_2 e0() {
        return this.config;
    }

    @Override
    public final d8.e l0() {
        return this.attributes;
    }

    @Override
    public final W7.I_2 q() {
        return this.supplier;
    }
}
