/*
 * Contract for one HTTP exchange over a RealConnection. It covers writing request headers and a
 * body sink, flushing or finishing the request, reading response headers and a body source,
 * reporting content length, and cancelling.
 */
package app.net.exchange;

import okio.Sink;
import okio.Source;
import okhttp3.internal.connection.RealConnection;
import okhttp3.Response;
import okhttp3.Request;

import java.io.IOException;

public interface ExchangeCodec {

    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    RealConnection getConnection();

    Sink createRequestBody(Request httpRequest, long contentLength);

    long reportedContentLength(Response response);

    Source openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(Request httpRequest) throws IOException;

}
