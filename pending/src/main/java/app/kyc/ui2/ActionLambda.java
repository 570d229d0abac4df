/*
 * Adapts one KYC form section to the two-argument C8.e call. The constructor stores the shared
 * KycState, the change callback and a mode. g then casts its first argument to o.p_2 and uses the
 * mode to pick which KycComponents section to render.
 */
package app.kyc.ui2;

import app.kyc.KycState;

import components.KycComponents;

public final class ActionLambda implements C8.e {

   public final int mode;

   public final KycState state;

   public final C8.c_2 onChange;

   /**
    * flags is accepted but never stored, so only mode, state and onChange reach g.
    */
   public ActionLambda(KycState state, C8.c_2 onChange, int flags, int mode) {
      this.mode = mode;
      this.state = state;
      this.onChange = onChange;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      int mode = this.mode;
      o.p_2 composer = (o.p_2) composerArg;
      // No branch reads changedArg; each one passes o.d_2.V(1) as the last argument instead.
      switch (mode) {
         case 0: {
            int changed = o.d_2.V(1);
            KycComponents.KycPersonalSection(state, onChange, composer, changed);
            return n8.v_2.a;
         }
         case 1: {
            int changed = o.d_2.V(1);
            KycComponents.KycIdentitySection(state, onChange, composer, changed);
            return n8.v_2.a;
         }
         case 2: {
            int changed = o.d_2.V(1);
            KycComponents.KycAddressSection(state, onChange, composer, changed);
            return n8.v_2.a;
         }
         case 3: {
            int changed = o.d_2.V(1);
            KycComponents.KycEmploymentSection(state, onChange, composer, changed);
            return n8.v_2.a;
         }
         // Any mode other than 0 to 3, negative values included, renders the declaration section.
         default: {
            int changed = o.d_2.V(1);
            KycComponents.KycDeclarationSection(state, onChange, composer, changed);
            return n8.v_2.a;
         }
      }
   }

}
