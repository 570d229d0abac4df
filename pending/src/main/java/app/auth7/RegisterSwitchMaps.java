package app.auth7;

import app.auth3.RegisterStep;

public abstract class RegisterSwitchMaps {
    public static final int[] $SwitchMap$app$auth3$RegisterStep;

    static {
        // EMAIL, CODE and PASSWORD map to 1, 2 and 3; any other step stays 0.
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
