/*
 * Focus listener whose behavior depends on kind. Kind 0 reports focus and blur of a SemanticsHost;
 * other kinds dismiss a SelectionController when focus is lost.
 */
package app.dispatch;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Declared as a pre-draw listener but cast to SemanticsHost or SelectionController depending
     * on kind, so the object passed in must match the kind.
     */
    public final ViewTreeObserver.OnPreDrawListener listener;
    public final int kind;

    public FocusChangeListener(ViewTreeObserver.OnPreDrawListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                SemanticsHost semanticsHost = (SemanticsHost) this.listener;
                if (hasFocus) {
                    Function1 focusCallback = semanticsHost.focusCallback;
                    if (focusCallback != null) {
                        focusCallback.invoke(semanticsHost.eventParams());
                    }
                } else {
                    Function1 blurCallback = semanticsHost.blurCallback;
                    if (blurCallback != null) {
                        blurCallback.invoke(semanticsHost.eventParams());
                    }
                }
                break;
            default:
                // For these kinds, gaining focus does nothing; only losing focus dismisses.
                if (!hasFocus) {
                    ((SelectionController) this.listener).dismiss();
                    break;
                }
                break;
        }
    }
}
