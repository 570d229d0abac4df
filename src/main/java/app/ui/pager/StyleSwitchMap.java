/*
 * Maps each ButtonStyle ordinal to a case number: PRIMARY to 1, NORMAL to 2 and DANGER to 3.
 */
package app.ui.pager;

// Switch table over the ButtonStyle constants.
public abstract class StyleSwitchMap {
    public static final int[] $SwitchMap$app$ui$pager$ButtonStyle;

    static {
        int[] ordinals = new int[ButtonStyle.values().length];
        // Each entry has its own NoSuchFieldError guard, so a missing constant leaves its slot at
        // 0, as with any unlisted ordinal.
        try {
            ordinals[ButtonStyle.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonStyle.NORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ButtonStyle.DANGER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$pager$ButtonStyle = ordinals;
    }
}
