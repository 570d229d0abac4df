package app.device;

import R8.M_2;
import R8.S_2;
import R8.W_2;

import app.inbox.MessageInbox;
import app.log.Logger;
import app.push.model.PushMessage;
import app.push.model.PushStatus;

public abstract class PushDispatcher {

    /**
     * The first state starts as null; the status state starts with PushStatus(false).
     */
    public static final W_2 nullState = S_2.b(null);

    public static final M_2 nullStateFlow = new M_2(PushDispatcher.nullState);

    public static final W_2 statusState = S_2.b(new PushStatus(false));

    public static final M_2 statusFlow = new M_2(PushDispatcher.statusState);

    public static final MessageInbox retryClient = new MessageInbox(7);

    public static final R8.b_2 retryFlow = (R8.b_2) PushDispatcher.retryClient.primaryFlow;

    public static final R8.b_2 sendFlow = (R8.b_2) PushDispatcher.retryClient.secondaryFlow;

    /**
     * Offers the message to the inbox without waiting, and logs only when the send is rejected.
     */
    public static void dispatch(final String payload, final String source, final String rawData,
            final boolean hasUserAction) {
        PushMessage pushMessage = new PushMessage(payload, source, rawData, hasUserAction);
        MessageInbox inbox = retryClient;

        // A rejected send means the inbox is full and the message is dropped.
        if (!(((Q8.e) inbox.channel).j(pushMessage) instanceof Q8.k_2)) {
            return;
        }
        // The log text is built only when the logger asks for it.
        Logger.DEFAULT.log(null, new PushLogMessage(pushMessage, 0));
    }
}
