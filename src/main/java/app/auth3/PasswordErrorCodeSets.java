/*
 * Fixed sets of password error code strings for membership checks; A1003 is in both the pending
 * and transient sets.
 */
package app.auth3;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class PasswordErrorCodeSets {
    public static final Set<String> passwordErrorCodes = SetsKt.setOf("A1009");
    public static final Set<String> pendingErrorCodes = SetsKt.setOf("A1003");
    public static final Set<String> transientErrorCodes = SetsKt.setOf(new String[]{"A1003", "A1060", "A1062"});
}
