/*
 * Resumption record for NotificationRepository.parseEnvelope: between suspensions it stores the
 * envelope and the value each resume delivers, then calls parseEnvelope again with itself as the
 * continuation.
 */
package app.device;

import app.push.model.ApiResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnvelopeParseContinuation extends ContinuationImpl {

    public ApiResponse envelope;

    public Object rawResult;

    public int labelBits;

    public final NotificationRepository owner;

    public EnvelopeParseContinuation(NotificationRepository notificationRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = notificationRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.rawResult = value;
        // The sign bit of labelBits is set on each resume, before parseEnvelope is re-entered with
        // a null first argument.
        this.labelBits |= Integer.MIN_VALUE;

        return owner.parseEnvelope(null, this);
    }
}
