package app.ui.pager;

import com.bumptech.glide.d_2;
import continuations.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import runtime.MutableStateHolder;
import suspending.SuspendLambda;

/**
 * One-shot suspend block that sets textState to the empty string only when enabled.
 */
public final class ClearTextCoroutine extends SuspendLambda implements Function2 {
   public final boolean enabled;
   public final MutableStateHolder textState;

   public ClearTextCoroutine(boolean enabled, MutableStateHolder textState, Continuation continuation) {
      super(2, continuation);
      this.enabled = enabled;
      this.textState = textState;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Runs the body immediately on a new instance and returns Unit.
      ClearTextCoroutine coroutine = (ClearTextCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ClearTextCoroutine(this.enabled, this.textState, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      d_2.N(result);
      // When disabled, textState is left as it is.
      if (this.enabled) {
         this.textState.setValue("");
      }

      return Unit.INSTANCE;
   }
}
