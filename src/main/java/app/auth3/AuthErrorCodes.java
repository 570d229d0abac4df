/*
 * A one-element set of auth error code strings for membership checks.
 */
package app.auth3;

import java.util.Set;
import kotlin.collections.SetsKt;

public abstract class AuthErrorCodes {
    public static final Set<String> retryableErrorCodes = SetsKt.setOf("A1001");
}
