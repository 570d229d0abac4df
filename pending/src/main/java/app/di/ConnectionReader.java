/*
 * One Producer with two behaviours, chosen by the constructor that was used. The String
 * constructor sets kind 0, and invoke then builds a discard message from the two strings. The
 * session and reader constructor sets kind 1, and invoke then reads frames until the reader stops.
 * It shuts the session down with arguments that depend on how reading ended, and closes the reader
 * on every path.
 */
package app.di;

import closing.Closeables;
import codes.ErrorCodes;
import functions.Producer;
import http2.FrameReader;
import http2.Http2Session;
import util.HashUtils;

import java.io.IOException;

public final class ConnectionReader implements Producer {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConnectionReader(String str, String str2) {
        this.kind = 0;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // RouteNavigateAction passes its pager as first and its page name as second. The
                // returned value is whatever HashUtils.concat makes from the builder, the second
                // string and the closing text.
                StringBuilder sb = new StringBuilder("RouteResolver：");
                sb.append((String) this.first);
                sb.append(" 被丢弃（pager=");
                return HashUtils.concat(sb, (String) this.second, " 已销毁）");
            default:
                Http2Session session = (Http2Session) this.second;
                FrameReader reader = (FrameReader) this.first;
                // Read the settings preface, then frames until the stream ends.
                try {
                    // A false first read throws inside the try, so the IOException catch handles
                    // it: a missing preface ends in shutdown(2, 2, e) and a closed reader.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // The empty loop body is enough, because nextFrame does the work and the loop
                    // runs until it returns false.
                    do {
                    } while (reader.nextFrame(false, this));
                } catch (IOException e) {
                    session.shutdown(2, 2, e);
                    Closeables.closeQuietly(reader);
                    return ErrorCodes.errCode;
                } catch (Throwable th) {
                    // Any other throwable still shuts the session down and closes the reader
                    // before it propagates to the caller.
                    session.shutdown(3, 3, null);
                    Closeables.closeQuietly(reader);
                    throw th;
                }
                // Reached only when reading ends normally, and this is the only path that uses 1
                // and 9.
                session.shutdown(1, 9, null);
                Closeables.closeQuietly(reader);
                return ErrorCodes.errCode;
        }
    }

    public ConnectionReader(Http2Session session, FrameReader reader) {
        this.kind = 1;
        this.second = session;
        this.first = reader;
    }
}
