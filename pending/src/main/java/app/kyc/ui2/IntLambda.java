package app.kyc.ui2;

import components.KycComponents;

public final class IntLambda implements C8.e {

   public final int value;
   public final int flags;

   public IntLambda(int value, int flags) {
      this.value = value;
      this.flags = flags;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      o.p_2 composer = (o.p_2) composerArg;
      // Bit 0 is forced on: flags 0 becomes 1, and flags 2 becomes 3.
      int changed = o.d_2.V(flags | 1);
      KycComponents.StepIndicator(value, composer, changed);
      return n8.v_2.a;
   }
}
