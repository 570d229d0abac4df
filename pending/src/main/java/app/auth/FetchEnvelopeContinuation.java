package app.auth;

/**
 * DeactivationService.deactivate 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class FetchEnvelopeContinuation extends t8.c_2 {
    public final DeactivationService transport;
    public Object result;
    public int state;
    public app.model.Account envelope;

    public FetchEnvelopeContinuation(DeactivationService transport, t8.c_2 c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // ORs in the sign bit and keeps the low bits: state 1 becomes 0x80000001 before re-entry.
        this.state |= 0x80000000;
        return transport.deactivate(null, null, this);
    }
}
