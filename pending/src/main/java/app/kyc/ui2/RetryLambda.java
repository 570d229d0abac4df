package app.kyc.ui2;

import app.kyc.KycReviewModel;

import components.KycComponents;

public final class RetryLambda implements C8.e {

   public final KycReviewModel model;
   public final int index;
   public final C8.a_2 onClick;
   public final int flags;
   public final int mode;

   public RetryLambda(KycReviewModel model,
                      int index,
                      C8.a_2 onClick,
                      int flags, int mode) {
      this.mode = mode;
      this.model = model;
      this.index = index;
      this.onClick = onClick;
      this.flags = flags;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      int mode = this.mode;
      o.p_2 composer = (o.p_2) composerArg;
      // Both modes make the same call; flags gets bit 0 set first, so 4 becomes 5.
      switch (mode) {
         case 0: {
            int changed = o.d_2.V(flags | 1);
            KycComponents.KycReviewItem(model, index, onClick, composer, changed);
            return n8.v_2.a;
         }
         default: {
            int changed = o.d_2.V(flags | 1);
            KycComponents.KycReviewItem(model, index, onClick, composer, changed);
            return n8.v_2.a;
         }
      }
   }

}
