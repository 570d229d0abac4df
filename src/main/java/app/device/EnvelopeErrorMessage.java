/*
 * Lazily built log texts for failures of the getEnvelope call. In Chinese, the three shared
 * instances report a response parse failure with a hint of contract drift, a deserialization
 * failure and a transport failure. Any kind other than 0 or 1 gives the transport text.
 */
package app.device;

import kotlin.jvm.functions.Function0;

public final class EnvelopeErrorMessage implements Function0 {

    public static final EnvelopeErrorMessage PARSE_ERROR = new EnvelopeErrorMessage(0);

    public static final EnvelopeErrorMessage DESERIALIZE_ERROR = new EnvelopeErrorMessage(1);

    public static final EnvelopeErrorMessage TRANSPORT_ERROR = new EnvelopeErrorMessage(2);
    public final int kind;

    public EnvelopeErrorMessage(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "getEnvelope 响应解析失败（契约漂移？）";
            case 1:
                return "getEnvelope 响应反序列化失败";
            default:
                return "getEnvelope 传输失败";
        }
    }
}
