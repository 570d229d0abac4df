/*
 * Re-invokes ComposeUtils.TextWithLinks with the ten captured values, letting a Composer call it
 * again as a plain Function2. The int passed to invoke plays no part. Changed flags come from the
 * stored flags with the lowest bit forced on, and modifiers is passed as the last argument
 * unchanged.
 */
package app.ui.pager;

import app.auth8.ComposeUtils;
import app.draw.Modifier2;
import core.Unit;
import functions.Function0;
import functions.Function2;
import graphics.ColorFilterSpec;
import java.util.List;
import runtime.ComposeHelper;
import runtime.Composer;

public final class SheetLayoutLambda implements Function2 {
   public final boolean expanded;
   public final Function0 onDismiss;
   public final List items;
   public final Modifier2 style;
   public final String label;
   /**
    * Kept as a long and forwarded as is; nothing here converts or checks its units.
    */
   public final long durationMillis;
   public final ColorFilterSpec spec;
   public final LinkStyle handleStyle;
   public final int flags;
   public final int modifiers;

   public SheetLayoutLambda(boolean expanded, Function0 onDismiss, List items, Modifier2 style, String label, long durationMillis, ColorFilterSpec spec, LinkStyle handleStyle, int flags, int modifiers) {
      this.expanded = expanded;
      this.onDismiss = onDismiss;
      this.items = items;
      this.style = style;
      this.label = label;
      this.durationMillis = durationMillis;
      this.spec = spec;
      this.handleStyle = handleStyle;
      this.flags = flags;
      this.modifiers = modifiers;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer $composer = (Composer)p1;
      ((Integer)p2).intValue();
      int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
      boolean i = this.expanded;
      Function0 onDismiss = this.onDismiss;
      List items = this.items;
      Modifier2 style = this.style;
      String label = this.label;
      long durationMillis = this.durationMillis;
      ColorFilterSpec spec = this.spec;
      LinkStyle handleStyle = this.handleStyle;
      int modifiers = this.modifiers;
      // Order must follow TextWithLinks' parameters, with the composer placed before the two ints
      // and changed ahead of modifiers.
      ComposeUtils.TextWithLinks(i, onDismiss, items, style, label, durationMillis, spec, handleStyle, $composer, changed, modifiers);
      return Unit.INSTANCE;
   }
}
