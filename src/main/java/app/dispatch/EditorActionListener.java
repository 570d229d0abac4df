/*
 * Turns keyboard editor actions on a SemanticsHost into a callback carrying an action name and the
 * current text. It can optionally drop focus and hide the keyboard afterwards.
 */
package app.dispatch;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final SemanticsHost owner;

    public EditorActionListener(SemanticsHost semanticsHost) {
        this.owner = semanticsHost;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        String action = "";
        // Ids 2 to 7 map to go, search, send, next, done and previous. Any other id, such as 0 or
        // 1, leaves the action as an empty string.
        switch (actionId) {
            case 2:
                action = "go";
                break;
            case 3:
                action = "search";
                break;
            case 4:
                action = "send";
                break;
            case 5:
                action = "next";
                break;
            case 6:
                action = "done";
                break;
            case 7:
                action = "previous";
                break;
        }
        SemanticsHost semanticsHost = this.owner;
        Function1 callback = semanticsHost.imeActionCallback;
        if (callback != null) {
            callback.invoke(kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                    new kotlin.Pair("ime_action", action),
                    new kotlin.Pair("text", semanticsHost.getText().toString())}));
        }
        if (semanticsHost.clearFocusOnImeAction) {
            semanticsHost.clearFocus();
            // PostRunnable kind 1 hides the keyboard. Posting it makes that step run after focus
            // has been cleared.
            semanticsHost.post(new PostRunnable(semanticsHost, 1));
        }
        // Returning true marks every editor action as consumed.
        return true;
    }
}
