/*
 * Maps SwitchSize ordinals to switch cases; only COMPACT gets 1, and every other constant keeps 0.
 */
package app.ui.pager;


public abstract class LayoutModeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[SwitchSize.values().length];

      try {
         mapping[SwitchSize.COMPACT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
