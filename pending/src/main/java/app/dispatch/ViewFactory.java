/*
 * Builds parts of a SelectionController's UI by kind, all tied to the controller's host view. The
 * parts are two NavigateContinuation instances that differ only in their boolean flag, a focus
 * view that catches keys, and a magnifier animator.
 */
package app.dispatch;

import android.view.View;

import app.ui.pager.LayoutUtils;

import C8.a_2;

public final class ViewFactory implements a_2 {
    public final SelectionController owner;
    public final int kind;

    public ViewFactory(SelectionController controller, int kind) {
        this.kind = kind;
        this.owner = controller;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                SelectionController owner = this.owner;
                NavigateContinuation navigateContinuation = new NavigateContinuation(owner, owner.hostView, true);
                int color = owner.handleColor;
                // A handleColor of 0 means no override, so the NavigateContinuation keeps its own
                // color.
                if (color != 0) {
                    navigateContinuation.setColor(color);
                }
                return navigateContinuation;
            case 1:
                SelectionController owner2 = this.owner;
                NavigateContinuation navigateContinuation2 = new NavigateContinuation(owner2, owner2.hostView, false);
                int color2 = owner2.handleColor;
                if (color2 != 0) {
                    navigateContinuation2.setColor(color2);
                }
                return navigateContinuation2;
            case 2:
                SelectionController owner3 = this.owner;
                View view = new View(owner3.hostView.getContext());
                // The view must be focusable in touch mode to receive key events, which
                // KeyBackListener uses to dismiss the selection on back.
                view.setFocusableInTouchMode(true);
                view.setOnKeyListener(new KeyBackListener(owner3));
                return view;
            default:
                SelectionController owner4 = this.owner;
                // Besides returning the animator, this kind stores 25 dp and 36 dp, converted to
                // pixels, in the controller's offsetSmallPx and offsetLargePx, so creating it
                // changes controller state.
                owner4.offsetSmallPx = LayoutUtils.dpToPx(owner4.hostView.getJalderelRenderContext(), 25.0f);
                owner4.offsetLargePx = LayoutUtils.dpToPx(owner4.hostView.getJalderelRenderContext(), 36.0f);
                return new MagnifierAnimator(owner4.hostView);
        }
    }
}
