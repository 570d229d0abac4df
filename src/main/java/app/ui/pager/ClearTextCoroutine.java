/*
 * Coroutine body that clears a text MutableState to an empty string when enabled, and otherwise
 * does nothing. invoke builds a fresh instance through create, bound to the given continuation,
 * and runs it right away. invokeSuspend returns Unit on every path rather than the suspended
 * marker, so invoke can return Unit without waiting.
 */
package app.ui.pager;

import com.bumptech.glide.d_2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ClearTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean enabled;
   public final MutableState textState;

   public ClearTextCoroutine(boolean enabled, MutableState textState, Continuation continuation) {
      super(2, continuation);
      this.enabled = enabled;
      this.textState = textState;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      ClearTextCoroutine coroutine = (ClearTextCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each create copies both captured values into a new instance, so each launch gets its own
      // continuation.
      return new ClearTextCoroutine(this.enabled, this.textState, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      d_2.N(result);
      // With enabled false the text state keeps its current value.
      if (this.enabled) {
         this.textState.setValue("");
      }

      return Unit.INSTANCE;
   }
}
