package app.auth3;

import java.util.Set;
import app.collections.ArrayUtils;
import app.collections.ModifierUtils;

public abstract class AuthErrorCodeSets {
    public static final Set sessionErrorCodes = ModifierUtils.setOf("A1052");
    public static final Set emailErrorCodes = ModifierUtils.setOf("A1003");
    /**
     * A1003 is also in emailErrorCodes, so one code can match both sets.
     */
    public static final Set transientErrorCodes = ArrayUtils.setOf(new String[]{"A1003", "A1060", "A1062"});
}
