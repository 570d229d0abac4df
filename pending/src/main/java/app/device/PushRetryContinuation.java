/*
 * Wraps a resumed DeviceRepository.retryPush call: it stores the resumed value, sets a flag bit in
 * labelBits, and calls retryPush again with itself.
 */
package app.device;

import app.push.model.ApiResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushRetryContinuation extends ContinuationImpl {

    public ApiResponse envelope;

    public Object rawResult;

    public int labelBits;

    public final DeviceRepository owner;

    public PushRetryContinuation(DeviceRepository deviceRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.rawResult = value;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower 31 bits of
        // labelBits unchanged.
        this.labelBits |= Integer.MIN_VALUE;

        return owner.retryPush(null, null, this);
    }
}
