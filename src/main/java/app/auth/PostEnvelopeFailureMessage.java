/*
 * Lazily formats the text for a non-2xx HTTP response that carried no envelope, reading the status
 * code from the Ktor HttpResponse only when invoked.
 */
package app.auth;

public final class PostEnvelopeFailureMessage implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final io.ktor.client.statement.HttpResponse response;

    public PostEnvelopeFailureMessage(io.ktor.client.statement.HttpResponse response, int kind) { this.kind = kind; this.response = response; }

    @Override
    public final Object invoke() {
        // Kind 0 prefixes postEnvelopeOrNull, and any other kind starts at 非 2xx; for example,
        // status 502 shows as （502）.
        switch (kind) {
            case 0:
                return "postEnvelopeOrNull 非 2xx（" + response.getStatus().getValue() + "）且无信封，视为传输级失败";
            default:
                return "非 2xx（" + response.getStatus().getValue() + "）且无信封，视为传输级失败";
        }
    }
}
