/*
 * Coroutine that reads the current offset and tests whether it passed half the threshold toward
 * negative values. It then clears the dragging flag and reports the outcome through onResult only
 * when that outcome differs from reversed. invoke builds a fresh instance from the scope, velocity
 * and continuation arguments and runs its body at once.
 */
package app.ui.pager;

import com.bumptech.glide.d_2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DragStateCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public final float threshold;
   public final boolean reversed;
   public final Function1 onResult;
   public final MutableState offsetState;
   public final MutableState dragState;

   public DragStateCoroutine(float threshold, boolean reversed, Function1 onResult, MutableState offsetState, MutableState dragState, Continuation continuation) {
      super(3, continuation);
      this.threshold = threshold;
      this.reversed = reversed;
      this.onResult = onResult;
      this.offsetState = offsetState;
      this.dragState = dragState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object velocity, Object continuationArg) {
      CoroutineScope scope = (CoroutineScope)scopeArg;
      ((Number)velocity).floatValue();
      Continuation continuation = (Continuation)continuationArg;
      DragStateCoroutine coroutine = new DragStateCoroutine(this.threshold, this.reversed, this.onResult, this.offsetState, this.dragState, continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      d_2.N(result);
      float offset = ((Number)this.offsetState.getValue()).floatValue();
      float threshold = this.threshold;
      // For example, threshold 200 gives a cut-off of -100: offset -120 counts as past half, -80
      // does not, and -100 itself counts because the test is <=.
      boolean pastHalf;
      // dragged past half the threshold in the negative direction
      if (offset <= -threshold * 0.5F) {
         pastHalf = true;
      } else {
         pastHalf = false;
      }

      // The dragging flag is cleared on every run, whether or not onResult fires.
      this.dragState.setValue(false);
      // Fires only on a mismatch: with reversed false, a long negative drag gives onResult(true);
      // with reversed true, a short one gives onResult(false); matching values call nothing.
      if (pastHalf != this.reversed) {
         this.onResult.invoke(pastHalf);
      }

      return Unit.INSTANCE;
   }
}
