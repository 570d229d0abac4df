/*
 * Replays a KycComponents.OptionSelector call with a stored enabled flag, an Integer selection and
 * two callbacks. It uses the saved flags with bit 1 set, converted by
 * RecomposeScopeImplKt.updateChangedFlags.
 */
package app.kyc.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NullableLambda implements Function2 {

   public final boolean enabled;

   /**
    * value is a boxed Integer and is handed on exactly as stored, null included.
    */
   public final Integer value;

   public final Function1 onSelect;

   public final Function0 onAction;

   public final int flags;

   public NullableLambda(boolean enabled,
                         Integer value,
                         Function1 onSelect,
                         Function0 onAction, int flags) {
      this.enabled = enabled;
      this.value = value;
      this.onSelect = onSelect;
      this.onAction = onAction;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
      KycComponents.OptionSelector(enabled, value, onSelect, onAction, composer, changed);
      return Unit.INSTANCE;
   }

}
