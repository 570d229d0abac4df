/*
 * Runnable that, by kind, dismisses a SelectionController, detaches its focus view, or refreshes
 * its handles from the stored selection edges.
 */
package app.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewRemover implements Runnable {
    public final SelectionController owner;
    public final int kind;

    public ViewRemover(SelectionController controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return;
            case 1:
                SelectionController controller = this.owner;
                // The focus listener is removed before focus is cleared, so the resulting loss of
                // focus does not run it.
                controller.getFocusView().setOnFocusChangeListener(null);
                controller.getFocusView().clearFocus();
                ViewParent parent = controller.getFocusView().getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                // Removal happens only when the parent is a ViewGroup; a view with no parent is
                // left as it is.
                if (viewGroup != null) {
                    viewGroup.removeView(controller.getFocusView());
                    return;
                }
                return;
            default:
                SelectionController activeController = this.owner;
                // The scheduled flag is cleared first, so a later change can schedule another
                // update even when the selection is no longer showing.
                activeController.updateScheduled = false;
                if (activeController.showing) {
                    // Each handle is placed at its edge's x and at the vertical middle of that
                    // edge; for example, top 10 and bottom 30 give 20.
                    activeController.updateHandles(activeController.startX, (activeController.startTop + activeController.startBottom) / 2.0f, activeController.endX, (activeController.endTop + activeController.endBottom) / 2.0f);
                    return;
                }
                return;
        }
    }
}
