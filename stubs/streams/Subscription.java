/*
 * Stand-in for a library class that R8 left under this name: its DisposableEffect result was merged
 * into app.payment.ThreeDsCleanupAction (kind 1), which cancels it when the effect leaves. No code of
 * the app makes one. Only the members that body uses are here.
 */
package streams;

public class Subscription {
    /** What the subscription holds on to; the cleanup requires it to be there. */
    public Object handle;
    public boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
