/*
 * Keeps four w_2 sets, created in the constructor, together with a scope function. invalidate
 * hands the scope a new InvalidateNodesAction that points back at this object, but only when
 * objectSet.a(node) returns true and the counts of three of the sets add up to exactly one.
 */
package app.ui.callbacks;

import N3.i_2;
import N3.r0_2;

import m.w_2;

public final class FocusInvalidator {
    public final InvalidateNodesAction invalidateNodesAction;
    public final w_2 focusTargets;
    public final w_2 focusRequesters;
    public final w_2 focusEvents;
    public final w_2 focusStates;
    public final r0_2 scope;

    public FocusInvalidator(r0_2 tokenEventContinuation, InvalidateNodesAction invalidateNodesAction) {
        this.scope = tokenEventContinuation;
        this.invalidateNodesAction = invalidateNodesAction;
        int capacity = m.z_2.a;
        this.focusTargets = new w_2();
        this.focusRequesters = new w_2();
        this.focusEvents = new w_2();
        this.focusStates = new w_2();
    }

    public final void invalidate(w_2 objectSet, i_2 delegatableNode) {
        // The && means a is always called first. Only focusTargets, focusRequesters and
        // focusEvents are summed here, not focusStates. For example, d values of 1, 0 and 0 invoke
        // the scope, while 2, 0 and 0 skip it.
        if (objectSet.a(delegatableNode) && this.focusTargets.d + this.focusRequesters.d + this.focusEvents.d == 1) {
            this.scope.invoke(new InvalidateNodesAction(0, this, FocusInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 0));
        }
    }
}
