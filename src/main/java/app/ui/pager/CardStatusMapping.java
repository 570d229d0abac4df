/*
 * Builds, once at class load, an int table indexed by StatusIcon ordinal that gives each of the
 * four constants a fixed case number from 1 to 4.
 */
package app.ui.pager;

// ordinal lookup table used by switches over StatusIcon
public abstract class CardStatusMapping {
    public static final int[] $SwitchMap$app$ui$pager$StatusIcon;

    static {
        // The table is sized by values(), so any slot not assigned below stays 0.
        int[] ordinals = new int[StatusIcon.values().length];
        try {
            // Each store is wrapped so that a constant missing at run time, which throws
            // NoSuchFieldError, leaves its slot at 0 instead of failing class loading.
            ordinals[StatusIcon.NEUTRAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[StatusIcon.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[StatusIcon.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[StatusIcon.PENDING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$ui$pager$StatusIcon = ordinals;
    }
}
