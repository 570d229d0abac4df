/*
 * Runnable posted to show or hide the soft keyboard of a SemanticsHost.
 */
package app.dispatch;

public final class PostRunnable implements Runnable {
    public final SemanticsHost owner;
    public final int kind;

    public PostRunnable(SemanticsHost semanticsHost, int kind) {
        this.kind = kind;
        this.owner = semanticsHost;
    }

    @Override
    public final void run() {
        // Kind 0 shows the keyboard; any other kind hides it, including the kind 1 used after an
        // editor action.
        switch (this.kind) {
            case 0:
                SemanticsHost.showKeyboard(this.owner);
                return;
            default:
                SemanticsHost.hideKeyboard(this.owner);
                return;
        }
    }
}
