/*
 * Composable content that reads the current PickerState from a MutableStateHolder and shows
 * PickerKt.Picker with the stored texts, items and value bounds. It gives the picker two callbacks
 * kept in composer memory: a StateSetter on the holder, and an ActionDispatcher wrapping onChange
 * and the holder.
 */
package app.ui.pager;

import app.compose.ui.ActionDispatcher;
import core.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import java.util.List;
import ranges.ValueRange;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyComposerKey;
import runtime.MutableStateHolder;

public final class PageContentLambda implements Function2 {
   public final String title;
   public final String subtitle;
   public final String description;
   public final List items;
   public final String label;
   public final int minValue;
   public final int maxValue;
   public final Function1 onChange;
   public final Function0 onDismiss;
   public final MutableStateHolder stateHolder;

   public PageContentLambda(String title, String subtitle, String description, List items, String label, int minValue, int maxValue, Function1 onChange, Function0 onDismiss, MutableStateHolder stateHolder) {
      this.title = title;
      this.subtitle = subtitle;
      this.description = description;
      this.items = items;
      this.label = label;
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.onChange = onChange;
      this.onDismiss = onDismiss;
      this.stateHolder = stateHolder;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer $composer = (Composer)p1;
      // The body is skipped only when the low two bits of the changed argument equal 2 and the
      // composer allows skipping: 2 or 6 can skip, while 0, 1 or 3 always recompose.
      if ((((Number)p2).intValue() & 3) == 2 && $composer.isSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         ValueRange range = PickerKt.DEFAULT_RANGE;
         MutableStateHolder holder = this.stateHolder;
         PickerState state = (PickerState)holder.getValue();
         $composer.startReplaceableGroup(5004770);
         Object rememberedSetter = $composer.rememberedValue();
         EmptyComposerKey empty = ComposerEmpty.EMPTY;
         // Created only while the slot still holds ComposerEmpty.EMPTY, so later passes reuse the
         // same StateSetter for this holder.
         if (rememberedSetter == empty) {
            rememberedSetter = new StateSetter(holder, 6);
            $composer.updateRememberedValue(rememberedSetter);
         }

         Function1 setter = (Function1)rememberedSetter;
         $composer.endReplaceableGroup(false);
         $composer.startReplaceableGroup(-1633490746);
         Function1 onChange = this.onChange;
         boolean changed = $composer.changed(onChange);
         Object rememberedDispatcher = $composer.rememberedValue();
         // Rebuilt when the composer reports onChange as changed, or when nothing is remembered
         // yet, so the dispatcher never keeps an outdated onChange.
         if (changed || rememberedDispatcher == empty) {
            rememberedDispatcher = new ActionDispatcher(onChange, 24, holder);
            $composer.updateRememberedValue(rememberedDispatcher);
         }

         Function0 dispatcher = (Function0)rememberedDispatcher;
         $composer.endReplaceableGroup(false);
         String title = this.title;
         String subtitle = this.subtitle;
         String description = this.description;
         List items = this.items;
         String label = this.label;
         int minValue = this.minValue;
         int maxValue = this.maxValue;
         Function0 onDismiss = this.onDismiss;
         // Stored values reach the picker unchanged, and the final argument is a fixed flag value.
         PickerKt.Picker(title, subtitle, description, items, label, state, minValue, maxValue, setter, dispatcher, onDismiss, $composer, 100663296);
      }

      return Unit.INSTANCE;
   }
}
