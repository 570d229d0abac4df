/*
 * Coroutine that, when enabled, parses pageKey with PickerKt.parse, passes the result with
 * pageNumber and pageSize to PickerKt.clamp, and stores the resulting PickerState in pageState.
 * invoke creates a fresh instance through create with the given continuation and runs it
 * immediately. invokeSuspend returns Unit on every path, so nothing is awaited.
 */
package app.ui.pager;

import com.bumptech.glide.d_2;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean enabled;
   public final String pageKey;
   public final int pageNumber;
   public final int pageSize;
   public final MutableState pageState;

   public LoadPageCoroutine(boolean enabled, String pageKey, int pageNumber, int pageSize, MutableState pageState, Continuation continuation) {
      super(2, continuation);
      this.enabled = enabled;
      this.pageKey = pageKey;
      this.pageNumber = pageNumber;
      this.pageSize = pageSize;
      this.pageState = pageState;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      LoadPageCoroutine coroutine = (LoadPageCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // All four captured values are copied, so each launch works on the values given at
      // construction rather than on later state.
      return new LoadPageCoroutine(this.enabled, this.pageKey, this.pageNumber, this.pageSize, this.pageState, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      d_2.N(result);
      // With enabled false, no parsing happens and pageState keeps its previous value.
      if (this.enabled) {
         PickerState state = PickerKt.clamp(PickerKt.parse(this.pageKey), this.pageNumber, this.pageSize);
         this.pageState.setValue(state);
      }

      return Unit.INSTANCE;
   }
}
