/*
 * Fixed sets of auth error code strings for membership checks on a returned code; A1003 is in both
 * the email and transient sets.
 */
package app.auth3;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class AuthErrorCodeSets {
    public static final Set<String> sessionErrorCodes = SetsKt.setOf("A1052");
    public static final Set<String> emailErrorCodes = SetsKt.setOf("A1003");
    public static final Set<String> transientErrorCodes = SetsKt.setOf(new String[]{"A1003", "A1060", "A1062"});
}
