/*
 * Maps PushProvider ordinals to switch case numbers: GOOGLE to 1, APPLE to 2, and any other
 * constant to 0.
 */
package app.auth;

import app.push.model.PushProvider;

/**
 * PushProvider 在 switch 中使用的序号映射表。
 */
public abstract class PushProviderSwitchMap {
    public static final int[] $SwitchMap$app$push$PushProvider;

    static {
        int[] map = new int[PushProvider.values().length];
        // Each lookup is guarded on its own, so a constant missing at run time leaves its slot at
        // 0 without stopping the other.
        try {
            map[PushProvider.GOOGLE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[PushProvider.APPLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$push$PushProvider = map;
    }
}
