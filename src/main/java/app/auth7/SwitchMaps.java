/*
 * Builds two ordinal tables when the class loads. For LoginProvider, APPLE maps to 1 and GOOGLE to
 * 2. For TokenStatus, KickOut, BeReplaced, TokenTimeout and TokenFreeze map to 1 through 4.
 * Unlisted constants stay at 0, and each assignment catches NoSuchFieldError, so a constant absent
 * at run time only leaves its slot at 0.
 */
package app.auth7;

import app.model.LoginProvider;

import app.auth5.TokenStatus;

/**
 * Ordinal lookup tables for switches on these enums.
 */
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$model$LoginProvider;
    public static final int[] $SwitchMap$session$LogoutReason;

    static {
        int[] providers = new int[LoginProvider.values().length];
        try {
            providers[LoginProvider.APPLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providers[LoginProvider.GOOGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$LoginProvider = providers;
        int[] reasons = new int[TokenStatus.values().length];
        try {
            reasons[TokenStatus.KickOut.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[TokenStatus.BeReplaced.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[TokenStatus.TokenTimeout.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            reasons[TokenStatus.TokenFreeze.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$session$LogoutReason = reasons;
    }
}
