/*
 * Builds once an array, indexed by StatusIcon2 ordinal, that gives each constant a switch case
 * number: SUCCESS 1, FAILED 2, ONGOING 3, WARNING 4. A constant missing at runtime raises
 * NoSuchFieldError, which is caught, so its slot stays at the default 0.
 */
package app.ui.pager;

public abstract class StatusIconMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[StatusIcon2.values().length];

      try {
         mapping[StatusIcon2.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[StatusIcon2.FAILED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[StatusIcon2.ONGOING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[StatusIcon2.WARNING.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
