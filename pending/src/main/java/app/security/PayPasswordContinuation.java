/*
 * Resume point for KycActionHandler.handleEvent. It keeps the value delivered on resumption in
 * result and the handler's progress in label. r stores the incoming value, flags the label and
 * calls the handler again with a null event and this object, so the handler can read result and
 * label back.
 */
package app.security;

import app.kyc.ui2.KycActionHandler;

public final class PayPasswordContinuation extends t8.c_2 {
    public Object result;
    public int label;
    public final KycActionHandler source;

    public PayPasswordContinuation(KycActionHandler kycActionHandler, r8.c_2 continuation) {
        super(continuation);
        this.source = kycActionHandler;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // The sign bit tells the handler that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.source.handleEvent(null, this);
    }
}
