/*
 * Stand-in for an R8-merged static holder of the first commit (scopes.ScopeSet): each member hands
 * on to the app function it stood for; the members are only those that the code in the build calls.
 */
package scopes;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;

public final class ScopeSet {

    private ScopeSet() {
    }

    /** app.auth7.ActionText */
    public static void ActionText(String label, Function0 onClick, Composer composer, int changed) {
        app.auth7.ActionTextKt.ActionText(label, onClick, composer, changed);
    }
}
