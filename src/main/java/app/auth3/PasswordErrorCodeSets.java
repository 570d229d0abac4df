package app.auth3;

import java.util.Set;
import app.collections.ArrayUtils;
import app.collections.ModifierUtils;

public abstract class PasswordErrorCodeSets {
    public static final Set passwordErrorCodes = ModifierUtils.setOf("A1009");
    public static final Set pendingErrorCodes = ModifierUtils.setOf("A1003");
    /**
     * A1003 is also in pendingErrorCodes, so one code can match both sets.
     */
    public static final Set transientErrorCodes = ArrayUtils.setOf(new String[]{"A1003", "A1060", "A1062"});
}
