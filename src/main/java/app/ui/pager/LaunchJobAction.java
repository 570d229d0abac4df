/*
 * Zero-argument action that restarts a tracked coroutine. It marks loading and cancels the job
 * held in jobState, if there is one. It then launches a new job running DismissAfterDelay with the
 * error and loading states, stores that job, and finally calls the optional callback held in
 * callbackState.
 */
package app.ui.pager;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class LaunchJobAction implements Function0 {
   public final CoroutineScope scope;
   public final MutableState loadingState;
   public final MutableState jobState;
   public final MutableState errorState;
   public final MutableState callbackState;

   public LaunchJobAction(CoroutineScope scope, MutableState loadingState, MutableState jobState, MutableState errorState, MutableState callbackState) {
      this.scope = scope;
      this.loadingState = loadingState;
      this.jobState = jobState;
      this.errorState = errorState;
      this.callbackState = callbackState;
   }

   @Override
   public final Object invoke() {
      // Set before the launch, so loading is already true when the new job starts.
      this.loadingState.setValue(true);
      // cancel the previous job before launching a new one
      Job previousJob = (Job)this.jobState.getValue();
      if (previousJob != null) {
         previousJob.cancel(null);
      }

      DismissAfterDelay dismiss = new DismissAfterDelay(this.errorState, this.loadingState);
      // The new Job replaces the old one in jobState, so the next call cancels this one.
      this.jobState.setValue(BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> dismiss.invoke(c)));
      Function0 callback = (Function0)this.callbackState.getValue();
      // The callback is read at call time and skipped when the state holds null.
      if (callback != null) {
         callback.invoke();
      }

      return Unit.INSTANCE;
   }
}
