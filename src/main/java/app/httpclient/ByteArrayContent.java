/*
 * Wraps a byte array as Ktor outgoing content with a fixed content type and length.
 */
package app.httpclient;

public final class ByteArrayContent extends io.ktor.http.content.OutgoingContent.ByteArrayContent {

    public final Object bytes;
    public final io.ktor.http.ContentType contentType;
    public final long contentLength;

    public ByteArrayContent(io.ktor.http.ContentType contentType, Object bytes) {
        this.bytes = bytes;
        // A null type falls back to application/octet-stream.
        if (contentType == null) {
            contentType = io.ktor.http.ContentType.Application.INSTANCE.getOctetStream();
        }
        this.contentType = contentType;
        // The length is read once here, so bytes must be a byte[] or construction fails with
        // ClassCastException.
        this.contentLength = ((byte[]) bytes).length;
    }

    @Override
    public final Long getContentLength() {
        return Long.valueOf(this.contentLength);
    }

    @Override
    public final io.ktor.http.ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        return (byte[]) this.bytes;
    }
}
