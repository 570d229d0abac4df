/*
 * Captures every argument of one KycComponents.KycFieldRow call so invoke can repeat it with a
 * fresh Composer. The caller's changedArg is ignored, and the saved flags are used instead.
 */
package app.kyc.ui2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import components.KycComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FieldLambda implements Function2 {

   public final String title;

   public final String subtitle;

   public final Modifier icon;

   public final boolean enabled;

   public final int width;

   public final int height;

   public final Function0 onAction;

   /**
    * changedFlags holds the caller's bits at capture time and is adjusted in invoke before use.
    */
   public final int changedFlags;

   /**
    * defaultFlags is forwarded unchanged as the final KycFieldRow argument.
    */
   public final int defaultFlags;

   public FieldLambda(String title,
                      String subtitle,
                      Modifier icon,
                      boolean enabled,
                      int width,
                      int height,
                      Function0 onAction,
                      int changedFlags, int defaultFlags) {
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.enabled = enabled;
      this.width = width;
      this.height = height;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // ORs in bit 1 so the low bit is always set before updateChangedFlags rewrites the value for
      // this call; for example, a saved 6 becomes 7 and a saved 7 stays 7.
      int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
      KycComponents.KycFieldRow(title, subtitle, icon, enabled, width, height, onAction, composer, changed, defaultFlags);
      return Unit.INSTANCE;
   }

}
