/*
 * The static initializer builds a table indexed by ResetMode ordinal, with RESET mapped to 1 and
 * VERIFY to 2; a NoSuchFieldError on either leaves that slot 0.
 */
package app.auth3;

// Maps ResetMode ordinals to switch case indices.
public abstract class ResetModeOrdinals {
    public static final int[] $SwitchMap$app$auth3$ResetMode;

    static {
        int[] ordinals = new int[ResetMode.values().length];
        try {
            ordinals[ResetMode.RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ResetMode.VERIFY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth3$ResetMode = ordinals;
    }
}
