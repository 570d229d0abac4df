package app.ui.pager;

import sizing.SizeMode;

/**
 * Only COMPACT is mapped, to 1. Every other SizeMode ordinal stays 0.
 */
public abstract class LayoutModeMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[SizeMode.values().length];

      try {
         mapping[SizeMode.COMPACT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
