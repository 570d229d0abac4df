/*
 * Lazily formats a message for a discarded old-session response, quoting the ApiException's
 * fromGeneration and toGeneration as from→to.
 */
package app.auth;

import app.network.ApiException;

public final class DroppedSessionResponseMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ApiException response;

    public DroppedSessionResponseMessage(ApiException response, int kind) { this.kind = kind; this.response = response; }

    @Override
    public final Object invoke() {
        // With fromGeneration 3 and toGeneration 5 the text ends in （代际 3→5）; a null response
        // throws NullPointerException here.
        switch (kind) {
            case 0:
                return "丢弃旧会话响应（代际 " + response.fromGeneration + "→" + response.toGeneration + "）";
            case 1:
                return "丢弃旧会话响应（代际 " + response.fromGeneration + "→" + response.toGeneration + "）";
            case 2:
                return "丢弃旧会话响应（代际 " + response.fromGeneration + "→" + response.toGeneration + "）";
            default:
                return "丢弃旧会话响应（代际 " + response.fromGeneration + "→" + response.toGeneration + "）";
        }
    }
}
