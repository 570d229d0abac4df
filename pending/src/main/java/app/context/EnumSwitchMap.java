/*
 * Builds, once at class load, an int array sized to ContextKind's constants that maps the first
 * ordinal to case label 1.
 */
package app.context;

// ContextKind 在 switch 中使用的序号映射表
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$context$ContextKind;

    static {
        int[] map = new int[ContextKind.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$context$ContextKind = map;
    }
}
