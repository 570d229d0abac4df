/*
 * Maps each DatePart ordinal to a switch case number: YEAR 1, MONTH 2, DAY 3. Any other slot stays
 * 0, and a constant absent at runtime is skipped through the caught NoSuchFieldError.
 */
package app.ui.pager;

public abstract class DatePartMapping {
   public static final int[] $EnumSwitchMapping$0;

   static {
      int[] mapping = new int[DatePart.values().length];

      try {
         mapping[DatePart.YEAR.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[DatePart.MONTH.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[DatePart.DAY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      $EnumSwitchMapping$0 = mapping;
   }
}
