/*
 * Lookup table from each RecoveryMethod ordinal to a case number: EMAIL gives 1, CODE gives 2,
 * PASSWORD gives 3, and others give 0. Each entry is guarded, so a missing constant leaves its
 * slot at 0.
 */
package app.auth7;

import app.auth3.RecoveryMethod;

public abstract class RegisterSwitchMaps {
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
