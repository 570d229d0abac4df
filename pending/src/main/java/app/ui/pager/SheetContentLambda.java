/*
 * Re-invokes ComposeUtils.SearchableDropdown with the eleven captured values, so the composable
 * can be called again through the two-argument Function2 shape. The int passed to invoke plays no
 * part. The changed flags are recomputed from the stored flags field with bit 1 set, and modifiers
 * is passed through untouched as the final argument.
 */
package app.ui.pager;

import app.auth8.ComposeUtils;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import java.util.List;
import runtime.ComposeHelper;
import runtime.Composer;

public final class SheetContentLambda implements Function2 {
   public final boolean expanded;
   public final String title;
   public final List items;
   public final String subtitle;
   public final Function1 onAction;
   public final Function0 actionStyle;
   public final String label;
   public final String hint;
   public final SheetHandleStyle handleStyle;
   /**
    * Changed flags captured from the original call; a stored 0 reaches updateChangedFlags as 1,
    * and a stored 4 as 5.
    */
   public final int flags;
   public final int modifiers;

   public SheetContentLambda(boolean expanded, String title, List items, String subtitle, Function1 onAction, Function0 actionStyle, String label, String hint, SheetHandleStyle handleStyle, int flags, int modifiers) {
      this.expanded = expanded;
      this.title = title;
      this.items = items;
      this.subtitle = subtitle;
      this.onAction = onAction;
      this.actionStyle = actionStyle;
      this.label = label;
      this.hint = hint;
      // One of the three SheetHandleStyle constants, forwarded unchanged.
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
      String title = this.title;
      List items = this.items;
      String subtitle = this.subtitle;
      Function1 onAction = this.onAction;
      Function0 actionStyle = this.actionStyle;
      String label = this.label;
      String hint = this.hint;
      SheetHandleStyle handleStyle = this.handleStyle;
      int modifiers = this.modifiers;
      // Argument order must match SearchableDropdown's parameters exactly, because title,
      // subtitle, label and hint are all Strings and a swap among them would still compile.
      ComposeUtils.SearchableDropdown(i, title, items, subtitle, onAction, actionStyle, label, hint, handleStyle, $composer, changed, modifiers);
      return Unit.INSTANCE;
   }
}
