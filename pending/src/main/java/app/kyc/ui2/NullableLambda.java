package app.kyc.ui2;

import components.KycComponents;

public final class NullableLambda implements C8.e {

   public final boolean enabled;

   /**
    * Boxed Integer, so a null value is passed through to OptionSelector as is.
    */
   public final Integer value;

   public final C8.c_2 onSelect;

   public final C8.a_2 onAction;

   public final int flags;

   public NullableLambda(boolean enabled,
                         Integer value,
                         C8.c_2 onSelect,
                         C8.a_2 onAction, int flags) {
      this.enabled = enabled;
      this.value = value;
      this.onSelect = onSelect;
      this.onAction = onAction;
      this.flags = flags;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      o.p_2 composer = (o.p_2) composerArg;
      // Bit 0 is forced on; for example, flags 8 becomes 9.
      int changed = o.d_2.V(flags | 1);
      KycComponents.OptionSelector(enabled, value, onSelect, onAction, composer, changed);
      return n8.v_2.a;
   }

}
