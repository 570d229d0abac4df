/*
 * Lets the back key dismiss a showing SelectionController.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.view.View;

public final class KeyBackListener implements View.OnKeyListener {
    public final SelectionController owner;

    public KeyBackListener(SelectionController controller) {
        this.owner = controller;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only a key-down (action 0) of the back key (code 4) while the selection is showing is
        // consumed. The key-up and all other keys return false and pass on.
        if (keyEvent.getAction() != 0 || keyCode != 4 || !this.owner.showing) {
            return false;
        }
        this.owner.dismiss();
        return true;
    }
}
