/*
 * Replays a KycComponents.KycReviewItem call for one review model at a given index with its click
 * callback. The two mode branches are identical, so mode has no effect. Each branch ignores
 * changedArg and uses the saved flags with bit 1 set, converted by
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.kyc.ui2;

import app.kyc.KycReviewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryLambda implements Function2 {

   public final KycReviewModel model;
   /**
    * index is passed straight through with no range check in this class.
    */
   public final int index;
   public final Function0 onClick;
   public final int flags;
   public final int mode;

   public RetryLambda(KycReviewModel model,
                      int index,
                      Function0 onClick,
                      int flags, int mode) {
      this.mode = mode;
      this.model = model;
      this.index = index;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int mode = this.mode;
      Composer composer = (Composer) composerArg;
      switch (mode) {
         case 0: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            KycComponents.KycReviewItem(model, index, onClick, composer, changed);
            return Unit.INSTANCE;
         }
         default: {
            int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
            KycComponents.KycReviewItem(model, index, onClick, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }

}
