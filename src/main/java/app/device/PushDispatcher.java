/*
 * Process-wide push hub. Static state flows hold a nullable current value and a PushStatus that
 * starts as false, and a MessageInbox supplies two flows for consumers. dispatch wraps an incoming
 * push in a PushMessage and offers it to the inbox channel without suspending. When the offer is
 * refused, it logs the drop through PushLogMessage.
 */
package app.device;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.inbox.MessageInbox;
import logging.Logger3;
import app.push.model.PushMessage;
import app.push.model.PushStatus;

public abstract class PushDispatcher {

    public static final MutableStateFlow nullState = StateFlowKt.MutableStateFlow(null);

    /**
     * Read-only views of the mutable flows: consumers see each update but cannot set the value.
     */
    public static final StateFlow nullStateFlow = FlowKt.asStateFlow(PushDispatcher.nullState);

    public static final MutableStateFlow statusState = StateFlowKt.MutableStateFlow(new PushStatus(false));

    public static final StateFlow statusFlow = FlowKt.asStateFlow(PushDispatcher.statusState);

    public static final MessageInbox retryClient = new MessageInbox(7);

    public static final Flow retryFlow = (Flow) PushDispatcher.retryClient.primaryFlow;

    public static final Flow sendFlow = (Flow) PushDispatcher.retryClient.secondaryFlow;

    public static void dispatch(final String payload, final String source, final String rawData,
            final boolean hasUserAction) {
        PushMessage pushMessage = new PushMessage(payload, source, rawData, hasUserAction);
        MessageInbox inbox = retryClient;

        // A rejected send means the inbox is full and the message is dropped.
        if (((SendChannel) inbox.channel).offer(pushMessage)) {
            return;
        }
        // The message text is built only if the logger asks for it, and its variable part is the
        // notification-tap flag.
        Logger3.Companion.log(null, new PushLogMessage(pushMessage, 0));
    }
}
