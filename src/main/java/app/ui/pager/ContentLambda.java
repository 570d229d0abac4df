/*
 * Re-invokes ComposeUtil.INSTANCE.SwipeToDeleteRow with nine captured values, adapting it to the
 * Function2 shape that a Composer calls. It stores no flags: the changed value comes from the
 * fixed constant 100663297 passed to updateChangedFlags, and the int given to invoke plays no
 * part.
 */
package app.ui.pager;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ContentLambda implements Function2 {
   public final String title;
   public final boolean enabled;
   public final Function1 onClick;
   public final String subtitle;
   public final Function0 onLeft;
   public final Function0 onRight;
   public final Modifier icon;
   public final String hint;
   /**
    * Forwarded as the row's Function2 content after a cast.
    */
   public final ComposableLambda state;

   public ContentLambda(String title, boolean enabled, Function1 onClick, String subtitle, Function0 onLeft, Function0 onRight, Modifier icon, String hint, ComposableLambda state, int unused) {
      this.title = title;
      this.enabled = enabled;
      this.onClick = onClick;
      this.subtitle = subtitle;
      this.onLeft = onLeft;
      this.onRight = onRight;
      this.icon = icon;
      this.hint = hint;
      this.state = state;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer $composer = (Composer)p1;
      ((Integer)p2).intValue();
      int changed = RecomposeScopeImplKt.updateChangedFlags(100663297);
      String title = this.title;
      boolean i = this.enabled;
      Function1 onClick = this.onClick;
      String subtitle = this.subtitle;
      Function0 onLeft = this.onLeft;
      Function0 onRight = this.onRight;
      Modifier icon = this.icon;
      String hint = this.hint;
      ComposableLambda state = this.state;
      // Argument order follows SwipeToDeleteRow's parameters. The two Function0 callbacks, onLeft
      // and onRight, sit side by side, so swapping them would compile but exchange their actions.
      ComposeUtil.INSTANCE.SwipeToDeleteRow(title, i, onClick, subtitle, onLeft, onRight, icon, hint, (Function2) state, $composer, changed);
      return Unit.INSTANCE;
   }
}
