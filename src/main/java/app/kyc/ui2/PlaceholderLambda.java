/*
 * Draws KycComponents.PlaceholderContent inside a composable body. PRIMARY and SECONDARY are the
 * two shared instances that ButtonStyles wraps, and both modes run identical code.
 */
package app.kyc.ui2;

import androidx.compose.runtime.Composer;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda implements Function2 {

   public static final PlaceholderLambda PRIMARY = new PlaceholderLambda(0);

   public static final PlaceholderLambda SECONDARY = new PlaceholderLambda(1);

   public final int mode;

   public PlaceholderLambda(int mode) {
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (mode) {
         case 0: {
            Composer composer = (Composer) composerArg;
            // 参数未变化且可跳过时跳过重组
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Passes 0 as the changed value, so the content receives no bits from this caller.
               KycComponents.PlaceholderContent(composer, 0);
            }
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer) composerArg;
            // Same skip test as mode 0: the low two bits must equal 2 and getSkipping must be
            // true. For example, changed 6 (binary 110) gives 2 and may skip, while 7 gives 3 and
            // always draws.
            if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               KycComponents.PlaceholderContent(composer, 0);
            }
            return Unit.INSTANCE;
         }
      }
   }

}
