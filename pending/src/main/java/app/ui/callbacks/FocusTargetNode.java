/*
 * b0 adds this node to its focusRequester's nodes and c0 removes it, which is how
 * searchDescendants reaches it. focusRequester must be set before b0 runs.
 */
package app.ui.callbacks;

import app.draw.v_2;

public final class FocusTargetNode extends v_2 implements FocusNodeMarker {
    public FocusRequester focusRequester;

    @Override // z3.v_2
    public final void b0() {
        this.focusRequester.nodes.b(this);
    }

    @Override // z3.v_2
    public final void c0() {
        this.focusRequester.nodes.l(this);
    }
}
