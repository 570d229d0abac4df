package app.auth;

public final class PostEnvelopeFailureMessage implements C8.a_2 {
    public final int kind;
    public final T7.b_2 response;

    public PostEnvelopeFailureMessage(T7.b_2 response, int kind) { this.kind = kind; this.response = response; }

    @Override
    public final Object a() {
        // Only kind 0 names postEnvelopeOrNull. Every other kind gives the generic text with the
        // same value.
        switch (kind) {
            case 0:
                return "postEnvelopeOrNull 非 2xx（" + response.g().h + "）且无信封，视为传输级失败";
            default:
                return "非 2xx（" + response.g().h + "）且无信封，视为传输级失败";
        }
    }
}
