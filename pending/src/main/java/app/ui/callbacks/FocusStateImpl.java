/*
 * Implements FocusStateHolder with a plain focused flag and keeps the continuation passed to
 * setContinuation in callback. The fields up, down, left, right, previous, next, enter and exit,
 * and focusProperties, are public mutable fields with no initializer, so each starts out null.
 */
package app.ui.callbacks;

import C8.c_2;

import N3.r0_2;

public final class FocusStateImpl implements FocusStateHolder {
    public c_2 callback;
    public FocusRequester down;
    public FocusRequester enter;
    public boolean focused;
    public A5.p_2 focusProperties;
    public FocusRequester left;
    public FocusRequester right;
    public FocusRequester up;
    public FocusRequester previous;
    public FocusRequester next;
    public FocusRequester exit;

    @Override // app.ui.callbacks.FocusStateHolder
    public final boolean isFocused() {
        return this.focused;
    }

    @Override // app.ui.callbacks.FocusStateHolder
    public final void setContinuation(r0_2 continuation) {
        this.callback = continuation;
    }

    @Override // app.ui.callbacks.FocusStateHolder
    public final void setFocused(boolean z) {
        this.focused = z;
    }
}
