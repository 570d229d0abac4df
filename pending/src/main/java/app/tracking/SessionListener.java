/*
 * Callback contract for reacting to a new session and to visibility changes.
 */
package app.tracking;

public interface SessionListener {
    void onSessionChanged(Session session);

    void onVisibilityChanged(boolean visible);
}
