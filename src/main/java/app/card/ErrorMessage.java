/*
 * Turns a failure kind into one of three fixed messages when invoked; the three constants cover
 * kinds 0, 1 and 2.
 */
package app.card;

/**
 * postEnvelopeOrNull 三种失败情形（响应解析失败 / 反序列化失败 / 传输失败）的消息，按 kind 返回对应文本。
 */
public final class ErrorMessage implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public ErrorMessage(int kind) { this.kind = kind; }

     public static final ErrorMessage PARSE_ERROR = new ErrorMessage(0);
     public static final ErrorMessage MISMATCH_ERROR = new ErrorMessage(1);
     public static final ErrorMessage TRANSPORT_ERROR = new ErrorMessage(2);

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> { return "postEnvelopeOrNull 响应解析失败（契约漂移？）"; }
            case 1 -> { return "postEnvelopeOrNull 响应反序列化失败"; }
            // Any kind other than 0 or 1, including a negative or unknown value, gives the
            // transport-failure text.
            default -> { return "postEnvelopeOrNull 传输失败"; }
        }
    }

}
