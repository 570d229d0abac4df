/*
 * The static initializer builds a table indexed by RecoveryMethod ordinal, with CODE mapped to 1,
 * PASSWORD to 2 and EMAIL left at 0.
 */
package app.auth3;

// Maps RecoveryMethod ordinals to switch case indices.
public abstract class CodePasswordOrdinals {
    public static final int[] $SwitchMap$app$auth3$RecoveryMethod;

    static {
        int[] ordinals = new int[RecoveryMethod.values().length];
        // If a constant can't be resolved, NoSuchFieldError is caught, so its slot stays 0 and the
        // other entries are still filled.
        try {
            ordinals[RecoveryMethod.CODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[RecoveryMethod.PASSWORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth3$RecoveryMethod = ordinals;
    }
}
