/*
 * Replays a KycComponents.StepIndicator call for a stored value with a fresh Composer. The saved
 * flags get bit 1 forced on before RecomposeScopeImplKt.updateChangedFlags converts them.
 */
package app.kyc.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntLambda implements Function2 {

   public final int value;
   /**
    * These are the saved bits; the changedArg handed to invoke is never read.
    */
   public final int flags;

   public IntLambda(int value, int flags) {
      this.value = value;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      KycComponents.StepIndicator(value, composer, changed);
      return Unit.INSTANCE;
   }
}
