package app.auth3;

import java.util.Set;
import app.collections.ModifierUtils;

public abstract class AuthErrorCodes {
    /**
     * Contains exactly one code, A1001.
     */
    public static final Set retryableErrorCodes = ModifierUtils.setOf("A1001");
}
