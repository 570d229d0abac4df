/*
 * Uses the same mapping as the register table: the RecoveryMethod ordinals for EMAIL, CODE and
 * PASSWORD map to 1, 2 and 3, and any other constant maps to 0. Each lookup is guarded against
 * NoSuchFieldError.
 */
package app.auth7;

import app.auth3.RecoveryMethod;

public abstract class VerifyCodeSwitchMaps {
    public static final int[] $SwitchMap$app$auth3$RegisterStep;

    static {
        int[] steps = new int[RecoveryMethod.values().length];
        try {
            steps[RecoveryMethod.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            steps[RecoveryMethod.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            steps[RecoveryMethod.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth3$RegisterStep = steps;
    }
}
