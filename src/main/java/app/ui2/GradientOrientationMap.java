/*
 * Builds a static lookup table from GradientDrawable.Orientation ordinals to case numbers 1
 * through 7, for switching over orientations. TOP_BOTTOM maps to 1, and the numbers then go
 * clockwise to LEFT_RIGHT at 7. Any ordinal not assigned stays 0.
 */
package app.ui2;

import android.graphics.drawable.GradientDrawable;

public abstract class GradientOrientationMap {
    public static final int[] $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation;

    // Ordinal lookup table for switches over GradientDrawable.Orientation
    static {
        // Sized by values().length so every ordinal at runtime has a slot, even if the enum gains
        // constants.
        int[] mapping = new int[GradientDrawable.Orientation.values().length];
        try {
            // Each assignment sits in its own try. If a constant is missing at runtime, the
            // NoSuchFieldError only leaves that slot at 0 instead of failing class initialisation.
            // For example, TR_BL.ordinal() maps to 2.
            mapping[GradientDrawable.Orientation.TOP_BOTTOM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GradientDrawable.Orientation.TR_BL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GradientDrawable.Orientation.RIGHT_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GradientDrawable.Orientation.BR_TL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GradientDrawable.Orientation.BOTTOM_TOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GradientDrawable.Orientation.BL_TR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GradientDrawable.Orientation.LEFT_RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation = mapping;
    }
}
