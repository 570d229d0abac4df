/*
 * Fixed message texts for envelope request failures, with one shared instance per failure. Three
 * cover getEnvelope (parse, deserialize, transport) and three cover postEnvelopeOrNull (parse,
 * serialize, transport).
 */
package app.auth;

public final class EnvelopeErrorMessage implements kotlin.jvm.functions.Function0 {
    public static final EnvelopeErrorMessage GET_PARSE_FAILED = new EnvelopeErrorMessage(0);
    public static final EnvelopeErrorMessage GET_DESERIALIZE_FAILED = new EnvelopeErrorMessage(1);
    public static final EnvelopeErrorMessage GET_TRANSPORT_FAILED = new EnvelopeErrorMessage(2);
    public static final EnvelopeErrorMessage POST_PARSE_FAILED = new EnvelopeErrorMessage(3);
    public static final EnvelopeErrorMessage POST_SERIALIZE_FAILED = new EnvelopeErrorMessage(4);
    public static final EnvelopeErrorMessage POST_TRANSPORT_FAILED = new EnvelopeErrorMessage(5);
    /**
     * kind selects the text in invoke; the six constants use 0 to 5 in declaration order.
     */
    public final int kind;

    public EnvelopeErrorMessage(int kind) { this.kind = kind; }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:  return "getEnvelope 响应解析失败（契约漂移？）";
            case 1:  return "getEnvelope 响应反序列化失败";
            case 2:  return "getEnvelope 传输失败";
            case 3:  return "postEnvelopeOrNull 响应解析失败（契约漂移？）";
            case 4:  return "postEnvelopeOrNull 请求序列化失败";
            // Any kind outside 0 to 4, not only 5, falls through to the postEnvelopeOrNull
            // transport text.
            default: return "postEnvelopeOrNull 传输失败";
        }
    }
}
