package app.net.exchange;

import app.net.body.BodySink;
import app.net.body.BodySource;
import app.net.connection.ExchangeConnection;
import app.net.http.HttpResponse;
import app.net.http.ResponseBuilder;
import app.net.request.HttpRequest;

import java.io.IOException;

/**
 * Only finishRequest, flushRequest, readResponseHeaders and writeRequestHeaders declare
 * IOException. The other methods can fail only with unchecked exceptions.
 */
public interface ExchangeCodec {

    void cancel();

    void finishRequest() throws IOException;

    void flushRequest() throws IOException;

    ExchangeConnection getConnection();

    BodySink createRequestBody(HttpRequest httpRequest, long contentLength);

    long reportedContentLength(HttpResponse response);

    BodySource openResponseBody(HttpResponse response);

    ResponseBuilder readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(HttpRequest httpRequest) throws IOException;

}
