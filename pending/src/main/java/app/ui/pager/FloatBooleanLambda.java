/*
 * Composable body taking a float, a boolean, a Dimension, a Composer and changed flags, which
 * draws LayoutUtils.RefreshIndicator unless the composer can skip it.
 */
package app.ui.pager;

import core.Unit;
import functions.Function5;
import runtime.Composer;
import units.Dimension;

public final class FloatBooleanLambda implements Function5 {
   public static final FloatBooleanLambda INSTANCE = new FloatBooleanLambda();

   @Override
   public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
      float floatValue = ((Number)p1).floatValue();
      boolean booleanValue = (Boolean)p2;
      float dimension = ((Dimension)p3).value;
      Composer $composer = (Composer)p4;
      int $changed = ((Number)p5).intValue();
      int $dirty;
      // mark the float and boolean arguments as changed or unchanged
      if (($changed & 6) == 0) {
         $dirty = ($composer.changed(floatValue) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      if (($changed & 48) == 0) {
         int booleanBits;
         if ($composer.changed(booleanValue)) {
            booleanBits = 32;
         } else {
            booleanBits = 16;
         }

         $dirty |= booleanBits;
      }

      // Skipping needs the masked bits to equal 1042 exactly, and the 1024 bit can only come from
      // $changed: with $changed 0 and both values unchanged, $dirty is 2|16 = 18, 18 & 1043 is 18,
      // so RefreshIndicator runs and receives 18 & 126 = 18.
      if (($dirty & 1043) == 1042 && $composer.isSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         LayoutUtils.RefreshIndicator(floatValue, booleanValue, null, $composer, $dirty & 126);
      }

      return Unit.INSTANCE;
   }
}
