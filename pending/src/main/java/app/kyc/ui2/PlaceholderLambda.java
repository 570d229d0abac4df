package app.kyc.ui2;

import components.KycComponents;

public final class PlaceholderLambda implements C8.e {

   public static final PlaceholderLambda PRIMARY = new PlaceholderLambda(0);

   public static final PlaceholderLambda SECONDARY = new PlaceholderLambda(1);

   public final int mode;

   public PlaceholderLambda(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      // Both modes render the same placeholder; mode only tells the shared PRIMARY and SECONDARY
      // instances apart.
      switch (mode) {
         case 0: {
            o.p_2 composer = (o.p_2) composerArg;
            // 参数未变化且可跳过时跳过重组
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
               composer.Q();
            } else {
               KycComponents.PlaceholderContent(composer, 0);
            }
            // Always returns the shared unit value; the call is made only for its rendering
            // effect.
            return n8.v_2.a;
         }
         default: {
            o.p_2 composer = (o.p_2) composerArg;
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.B()) {
               composer.Q();
            } else {
               KycComponents.PlaceholderContent(composer, 0);
            }
            return n8.v_2.a;
         }
      }
   }

}
