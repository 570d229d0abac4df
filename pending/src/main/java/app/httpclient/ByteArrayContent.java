package app.httpclient;

public final class ByteArrayContent extends Z7.c_2 {

    public final Object bytes;
    public final W7.f_2 contentType;
    public final long contentLength;

    /**
     * bytes must be a byte[], or the length cast throws ClassCastException. A null content type
     * falls back to a default. The length is fixed at construction.
     */
    public ByteArrayContent(W7.f_2 contentType, Object bytes) {
        this.bytes = bytes;
        if (contentType == null) {
            contentType = W7.c_2.b;
        }
        this.contentType = contentType;
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long a() {
        return Long.valueOf(this.contentLength);
    }

    @Override
    public final W7.f_2 b() {
        return this.contentType;
    }

    @Override
    public final byte[] d() {
        return (byte[]) this.bytes;
    }
}
