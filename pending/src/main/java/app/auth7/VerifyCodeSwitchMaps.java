package app.auth7;

import app.auth3.RegisterStep;

public abstract class VerifyCodeSwitchMaps {
    public static final int[] $SwitchMap$app$auth3$RegisterStep;

    static {
        // Same mapping as RegisterSwitchMaps, held in a separate table.
        int[] steps = new int[RegisterStep.values().length];
        try {
            steps[RegisterStep.EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            steps[RegisterStep.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            steps[RegisterStep.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$auth3$RegisterStep = steps;
    }
}
