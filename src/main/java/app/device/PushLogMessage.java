/*
 * Deferred log text for a push that is not delivered. Kind 0 says, in Chinese, that the push inbox
 * is full and the message was discarded. Any other kind says an invalid or unsupported payload was
 * ignored. Both end with the message's notification-tap flag, for example "…tap=true".
 */
package app.device;

import app.push.model.PushMessage;
import kotlin.jvm.functions.Function0;

public final class PushLogMessage implements Function0<String> {
    public final int kind;

    public final PushMessage payload;

    public PushLogMessage(PushMessage payload, int kind) {
        this.kind = kind;
        this.payload = payload;

    }

    @Override
    public final String invoke() {
        switch (kind) {
            case 0:
                PushMessage pushMessage = payload;

                StringBuilder sb = new StringBuilder("推送收件箱已满（32 条未消费），丢弃本条：tap=");
                return sb.append(pushMessage.getFromNotificationTap()).toString();
            default:
                PushMessage message = payload;

                StringBuilder sb2 = new StringBuilder("忽略非法或不支持的推送 payload：tap=");
                return sb2.append(message.getFromNotificationTap()).toString();
        }
    }
}
