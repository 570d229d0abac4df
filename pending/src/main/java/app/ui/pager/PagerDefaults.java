/*
 * At class load, stores one ComposableLambda wrapping FloatBooleanLambda.INSTANCE as defaultStyle,
 * built once and shared by every reader.
 */
package app.ui.pager;

import composable.ComposableLambda;

public abstract class PagerDefaults {
   public static final ComposableLambda defaultStyle;

   static {
      ComposableLambda emptyLambda = new ComposableLambda(EmptyContent.INSTANCE, false, -51418684);
      ComposableLambda indicatorLambda = new ComposableLambda(FloatBooleanLambda.INSTANCE, false, 1482664175);
      defaultStyle = indicatorLambda;
   }
}
