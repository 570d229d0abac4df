/*
 * Forwards stored values to one of three composables, LoadingKt.LoadingIndicator,
 * LayoutUtils.LoadingOverlay or TransactionListKt.TransactionHeader, chosen by the kind that each
 * constructor fixes. The roles of index, count, flag and target differ per kind, and invoke casts
 * target back to the type that kind's constructor accepted: Function2 for 0, Modifier2 for 1,
 * ComposableLambda for 2. The int passed to invoke plays no part in any branch.
 */
package app.ui.pager;

import app.draw.Modifier2;
import composable.ComposableLambda;
import core.Unit;
import functions.Function2;
import runtime.ComposeHelper;
import runtime.Composer;

public final class DelegatingLambda implements Function2 {
   public final int kind;
   public final int index;
   public final boolean flag;
   public final Object target;
   public final int count;

   public DelegatingLambda(int index, int unused, int count, Modifier2 target, boolean flag) {
      this.kind = 1;
      this.index = index;
      this.flag = flag;
      this.target = target;
      this.count = count;
   }

   public DelegatingLambda(boolean flag, int index, int count, ComposableLambda target, int unused) {
      this.kind = 2;
      this.flag = flag;
      this.index = index;
      this.count = count;
      this.target = target;
   }

   public DelegatingLambda(boolean flag, Function2 target, int index, int count) {
      this.kind = 0;
      this.flag = flag;
      this.target = target;
      this.index = index;
      this.count = count;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // kind selects which composable the captured values are forwarded to
      switch(this.kind) {
         case 0:
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // In kind 0 the index field carries the caller's changed flags, with 1 ORed in, and
            // count is passed as the final argument.
            int changed = ComposeHelper.updateChangedFlags(this.index | 1);
            boolean i = this.flag;
            Function2 loadingContent = (Function2)this.target;
            int index = this.count;
            LoadingKt.LoadingIndicator(i, loadingContent, composer, changed, index);
            return Unit.INSTANCE;
         case 1:
            Composer overlayComposer = (Composer)p1;
            ((Integer)p2).intValue();
            // Kinds 1 and 2 use fixed flag values rather than a stored one: 1 here, and 3073 in
            // the header branch.
            int flags = ComposeHelper.updateChangedFlags(1);
            int overlayIndex = this.index;
            boolean overlayFlag = this.flag;
            Modifier2 modifier = (Modifier2)this.target;
            int overlayCount = this.count;
            LayoutUtils.LoadingOverlay(overlayIndex, overlayFlag, modifier, overlayComposer, flags, overlayCount);
            return Unit.INSTANCE;
         // Reached for every kind other than 0 and 1; only the constructor taking a
         // ComposableLambda sets kind 2, which is what keeps the cast below valid.
         default:
            Composer headerComposer = (Composer)p1;
            ((Integer)p2).intValue();
            int headerFlags = ComposeHelper.updateChangedFlags(3073);
            boolean headerFlag = this.flag;
            int headerIndex = this.index;
            int headerCount = this.count;
            ComposableLambda content = (ComposableLambda)this.target;
            TransactionListKt.TransactionHeader(headerFlag, headerIndex, headerCount, content, headerComposer, headerFlags);
            return Unit.INSTANCE;
      }
   }
}
