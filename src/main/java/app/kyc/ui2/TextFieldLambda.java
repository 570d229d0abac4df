/*
 * Captures all arguments of one KycComponents.KycTextField call so invoke can run it again with a
 * fresh Composer. The icon kind comes from IconType, the style slot takes a ComposableLambda, and
 * changedArg is ignored.
 */
package app.kyc.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {

   public final String title;

   public final String subtitle;

   public final String hint;

   /**
    * type is one of CHEVRON, CALENDAR or NONE and is forwarded without a null check.
    */
   public final IconType type;

   public final String label;

   public final boolean enabled;

   /**
    * style is handed to KycTextField as is; this class never invokes it.
    */
   public final ComposableLambda style;

   public final Function0 onAction;

   public final int changedFlags;

   public final int defaultFlags;

   public TextFieldLambda(String title,
                          String subtitle,
                          String hint,
                          IconType type,
                          String label,
                          boolean enabled,
                          ComposableLambda style,
                          Function0 onAction,
                          int changedFlags,
                          int defaultFlags) {
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.type = type;
      this.label = label;
      this.enabled = enabled;
      this.style = style;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // ORs bit 1 into changedFlags before conversion; for example, 4 becomes 5. defaultFlags goes
      // through unchanged as the final argument.
      int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      KycComponents.KycTextField(title, subtitle, hint, type, label, enabled, style, onAction, composer, changed, defaultFlags);
      return Unit.INSTANCE;
   }

}
