package app.security;

import app.flows.PasswordAction;

public abstract class ActionTypeMappings {
    public static final int[] $SwitchMap$app$flows$PayPasswordMode;

    // Maps each mode to its case number; constants missing at run time are skipped.
    static {
        // Modes left unmapped keep the value 0; SET, CHANGE and RESET become 1, 2 and 3.
        int[] ordinals = new int[PasswordAction.values().length];
        try {
            ordinals[PasswordAction.SET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PasswordAction.CHANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[PasswordAction.RESET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$flows$PayPasswordMode = ordinals;
    }
}
