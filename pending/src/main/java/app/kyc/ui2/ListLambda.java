package app.kyc.ui2;

import java.util.List;

import components.KycComponents;

public final class ListLambda implements C8.e {

   public final C8.a_2 onSelect;

   public final List items;

   public final C8.c_2 selected;

   public final boolean enabled;

   public final int mode;

   public ListLambda(boolean enabled,
                     List items,
                     C8.c_2 selected,
                     C8.a_2 onSelect, int flags, int mode) {
      this.mode = mode;
      this.enabled = enabled;
      this.items = items;
      this.selected = selected;
      this.onSelect = onSelect;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      // Both modes pass identical arguments to OptionList.
      switch (mode) {
         case 0: {
            o.p_2 composer = (o.p_2) composerArg;
            // Uses the fixed value 3073 rather than the constructor flags; 3073 is 3072 + 1, so
            // bit 0 is already set.
            int changed = o.d_2.V(3073);
            C8.c_2 selected = this.selected;
            C8.a_2 onSelect = this.onSelect;
            KycComponents.OptionList(enabled, items, selected, onSelect, composer, changed);
            return n8.v_2.a;
         }
         default: {
            o.p_2 composer = (o.p_2) composerArg;
            int changed = o.d_2.V(3073);
            C8.c_2 selected = this.selected;
            C8.a_2 onSelect = this.onSelect;
            KycComponents.OptionList(enabled, items, selected, onSelect, composer, changed);
            return n8.v_2.a;
         }
      }
   }

}
