/*
 * Replays a KycComponents.OptionList call with the stored enabled flag, item list, selection
 * function and callback. Both switch branches do the same thing, so mode changes nothing
 * observable. The constructor's flags argument is dropped in favor of a fixed 3073.
 */
package app.kyc.ui2;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {

   public final Function0 onSelect;

   public final List items;

   public final Function1 selected;

   public final boolean enabled;

   public final int mode;

   public ListLambda(boolean enabled,
                     List items,
                     Function1 selected,
                     Function0 onSelect, int flags, int mode) {
      this.mode = mode;
      this.enabled = enabled;
      this.items = items;
      this.selected = selected;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (mode) {
         case 0: {
            Composer composer = (Composer) composerArg;
            // The same 3073 goes to updateChangedFlags on every call, so neither changedArg nor
            // the construction flags affect what OptionList receives.
            int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
            Function1 selected = this.selected;
            Function0 onSelect = this.onSelect;
            KycComponents.OptionList(enabled, items, selected, onSelect, composer, changed);
            return Unit.INSTANCE;
         }
         // Any mode other than 0 lands here and makes the identical call.
         default: {
            Composer composer = (Composer) composerArg;
            int changed = RecomposeScopeImplKt.updateChangedFlags(3073);
            Function1 selected = this.selected;
            Function0 onSelect = this.onSelect;
            KycComponents.OptionList(enabled, items, selected, onSelect, composer, changed);
            return Unit.INSTANCE;
         }
      }
   }

}
