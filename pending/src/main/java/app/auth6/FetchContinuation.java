package app.auth6;

import t8.c_2;

public final class FetchContinuation extends c_2 {

    public Object value;
    public int flags;
    public final PaymentRepository owner;

    public FetchContinuation(PaymentRepository owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Value and the top flag bit are written before reportBinding is handed this object.
     */
    @Override
    public final Object r(Object result) {
        this.value = result;
        this.flags |= Integer.MIN_VALUE;
        return owner.reportBinding(this);
    }
}
