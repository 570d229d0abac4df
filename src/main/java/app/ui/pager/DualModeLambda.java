/*
 * Forwards stored values to one of two composables chosen by the constructor used:
 * ApiRequests.StatusCard when first is 0, TransactionListKt.TransactionRows otherwise. The generic
 * fields change meaning by mode, so invoke casts callback, fourth, fifth, sixth and eighth back to
 * the types the matching constructor stored. In both modes ninth is ORed with 1 before
 * updateChangedFlags, indexA is passed last, and the int given to invoke plays no part.
 */
package app.ui.pager;

import app.cardapply.ui.ApiRequests;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class DualModeLambda implements Function2 {
   public final int first;
   /**
    * Holds the ProfileTabModel in mode 1 and the first String in mode 0.
    */
   public final Object callback;
   public final boolean second;
   public final Function0 third;
   public final Object fourth;
   public final Object fifth;
   public final Object sixth;
   public final boolean seventh;
   /**
    * Holds the ComposableLambda content in mode 1, cast to Function2 when forwarded, and the
    * secondary Function0 callback in mode 0.
    */
   public final Function eighth;
   public final int ninth;
   public final int indexA;

   public DualModeLambda(ProfileTabModel model, boolean flag, Function0 onClick, Function1 onSelect, Modifier modifier, LazyListState listState, boolean enabled, ComposableLambda content, int changed, int defaults) {
      this.first = 1;
      this.callback = model;
      this.second = flag;
      this.third = onClick;
      this.fourth = onSelect;
      this.fifth = modifier;
      this.sixth = listState;
      this.seventh = enabled;
      this.eighth = content;
      this.ninth = changed;
      this.indexA = defaults;
   }

   public DualModeLambda(boolean flag, String text1, String text2, String text3, String text4, Function0 onPrimary, Function0 onSecondary, boolean enabled, int changed, int defaults) {
      // The four texts fill callback, fourth, fifth and sixth in order, and the two callbacks go
      // to third and eighth; invoke reads them back in this same layout.
      this.first = 0;
      this.second = flag;
      this.callback = text1;
      this.fourth = text2;
      this.fifth = text3;
      this.sixth = text4;
      this.third = onPrimary;
      this.eighth = onSecondary;
      this.seventh = enabled;
      this.ninth = changed;
      this.indexA = defaults;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // first selects which composable the captured values are forwarded to
      switch(this.first) {
         case 0:
            Composer cardComposer = (Composer)p1;
            ((Integer)p2).intValue();
            int changed = RecomposeScopeImplKt.updateChangedFlags(this.ninth | 1);
            boolean i = this.second;
            String text1 = (String)this.callback;
            String text2 = (String)this.fourth;
            String text3 = (String)this.fifth;
            String text4 = (String)this.sixth;
            boolean enabled = this.seventh;
            int defaults = this.indexA;
            // third goes in as the primary callback and eighth as the secondary; storing them the
            // other way round would still compile but exchange the two actions.
            ApiRequests.StatusCard(i, text1, text2, text3, text4, this.third, (Function0)this.eighth, enabled, cardComposer, changed, defaults);
            return Unit.INSTANCE;
         // Reached for mode 1 and any other nonzero value; only the ProfileTabModel constructor
         // sets first to a nonzero value.
         default:
            Composer rowsComposer = (Composer)p1;
            ((Integer)p2).intValue();
            int rowsChanged = RecomposeScopeImplKt.updateChangedFlags(this.ninth | 1);
            ProfileTabModel model = (ProfileTabModel)this.callback;
            boolean flag = this.second;
            Function0 onClick = this.third;
            Function1 onSelect = (Function1)this.fourth;
            Modifier modifier = (Modifier)this.fifth;
            LazyListState listState = (LazyListState)this.sixth;
            boolean rowsEnabled = this.seventh;
            Function2 content = (Function2)this.eighth;
            int rowsDefaults = this.indexA;
            TransactionListKt.TransactionRows(model, flag, onClick, onSelect, modifier, listState, rowsEnabled, content, rowsComposer, rowsChanged, rowsDefaults);
            return Unit.INSTANCE;
      }
   }
}
