/*
 * Maps each BuildType ordinal to a 1-based case number, DEBUG to 1 and RELEASE to 2, for switching
 * on build type; any slot not set stays 0.
 */
package app.config3;

public abstract class BuildTypeMap {

    /**
     *      Build type selector helper
     */

    // ==================== 字段代码 ====================
    public static final int[] $SwitchMap$app$config3$BuildType;

    static {
        int[] map = new int[BuildType.values().length];
        // Catching NoSuchFieldError leaves a slot at 0 instead of failing class initialization.
        try {
            map[BuildType.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[BuildType.RELEASE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$config3$BuildType = map;
    }
}
