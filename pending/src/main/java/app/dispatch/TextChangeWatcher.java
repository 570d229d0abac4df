/*
 * Forwards finished text edits on a SemanticsHost to the host's state and then to its text and
 * input callbacks.
 */
package app.dispatch;

import android.text.Editable;
import android.text.TextWatcher;

import bridge.AdapterRegistry;

import com.bribenex.hk.adapter.KRUncaughtExceptionHandlerAdapter;

import C8.c_2;

public final class TextChangeWatcher implements TextWatcher {
    public final SemanticsHost owner;

    public TextChangeWatcher(SemanticsHost semanticsHost) {
        this.owner = semanticsHost;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        SemanticsHost semanticsHost = this.owner;
        // While the host's ignoreTextChanges flag is set, edits are not recorded and no callback
        // fires.
        if (!semanticsHost.ignoreTextChanges) {
            if (editable != null) {
                // The host records the edit first, so textParams and eventParams below are built
                // after it. A null Editable skips this step, but the callbacks still run.
                semanticsHost.onTextEdited(editable);
            }
            if (editable != null) {
                KRUncaughtExceptionHandlerAdapter exceptionHandler = AdapterRegistry.uncaughtExceptionHandler;
            }
            c_2 textCallback = semanticsHost.textChangeCallback;
            if (textCallback != null) {
                textCallback.invoke(semanticsHost.textParams());
            }
            c_2 inputCallback = semanticsHost.inputCallback;
            if (inputCallback != null) {
                inputCallback.invoke(semanticsHost.eventParams());
            }
        }
    }

    /**
     * Only the finished edit is handled, so the before and during notifications do nothing.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
