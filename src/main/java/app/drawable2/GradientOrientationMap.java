/*
 * Lookup table that maps GradientDrawable.Orientation ordinals to the case numbers 1 to 7 used by
 * a switch over orientations. The array is sized to the orientations present at runtime and filled
 * in the static block. Any slot left unwritten, such as TL_BR, keeps 0 and so matches no case.
 */
package app.drawable2;

import android.graphics.drawable.GradientDrawable;

public abstract class GradientOrientationMap {

    /**
     * The table is indexed by ordinal(), so TOP_BOTTOM reads 1 and LEFT_RIGHT reads 7 whatever
     * order the platform enum declares them in.
     */
    public static final int[] $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation = new int[GradientDrawable.Orientation.values().length];

    static {
        // Each assignment has its own catch. An orientation missing from the runtime enum leaves
        // only its own slot at 0 instead of failing class initialization.
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.TOP_BOTTOM.ordinal()] = 1; }
        catch (NoSuchFieldError e) { /* Ignore */ }
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.TR_BL.ordinal()] = 2; }
        catch (NoSuchFieldError e) { /* Ignore */ }
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.RIGHT_LEFT.ordinal()] = 3; }
        catch (NoSuchFieldError e) { /* Ignore */ }
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.BR_TL.ordinal()] = 4; }
        catch (NoSuchFieldError e) { /* Ignore */ }
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.BOTTOM_TOP.ordinal()] = 5; }
        catch (NoSuchFieldError e) { /* Ignore */ }
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.BL_TR.ordinal()] = 6; }
        catch (NoSuchFieldError e) { /* Ignore */ }
        try { $SwitchMap$android$graphics$drawable$GradientDrawable$Orientation[GradientDrawable.Orientation.LEFT_RIGHT.ordinal()] = 7; }
        catch (NoSuchFieldError e) { /* Ignore */ }
    }
}
