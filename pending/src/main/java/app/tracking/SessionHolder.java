/*
 * Holds one Session reference, fixed once when the holder is constructed.
 */
package app.tracking;

public final class SessionHolder {
    public final Session session;

    public SessionHolder(Session session) {
        this.session = session;
    }
}
