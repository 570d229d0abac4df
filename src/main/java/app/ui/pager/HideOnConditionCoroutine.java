/*
 * Coroutine with the same effect as HideCoroutine: when enabled it calls setVisible(false) on the
 * stored DismissCallback, and otherwise it changes nothing. invoke obtains a fresh instance from
 * create, tied to the given continuation, and runs invokeSuspend at once, which returns Unit on
 * every path.
 */
package app.ui.pager;

import app.ui.callbacks.DismissCallback;
import com.bumptech.glide.d_2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HideOnConditionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean enabled;
   public final DismissCallback dismissCallback;

   public HideOnConditionCoroutine(boolean enabled, DismissCallback dismissCallback, Continuation continuation) {
      super(2, continuation);
      this.enabled = enabled;
      this.dismissCallback = dismissCallback;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      HideOnConditionCoroutine coroutine = (HideOnConditionCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // A new instance per launch keeps each run's continuation separate while sharing the same
      // enabled flag and callback.
      return new HideOnConditionCoroutine(this.enabled, this.dismissCallback, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      d_2.N(result);
      // enabled is fixed at construction, so a different value only takes effect through a newly
      // constructed instance.
      if (this.enabled) {
         this.dismissCallback.setVisible(false);
      }

      return Unit.INSTANCE;
   }
}
