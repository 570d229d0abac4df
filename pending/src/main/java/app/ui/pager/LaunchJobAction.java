package app.ui.pager;

import core.Unit;
import coroutines.CoroutineBuilders;
import coroutines.Job;
import functions.Function0;
import runtime.MutableStateHolder;
import scope.ScreenScope;

public final class LaunchJobAction implements Function0 {
   public final ScreenScope scope;
   public final MutableStateHolder loadingState;
   public final MutableStateHolder jobState;
   public final MutableStateHolder errorState;
   public final MutableStateHolder callbackState;

   public LaunchJobAction(ScreenScope scope, MutableStateHolder loadingState, MutableStateHolder jobState, MutableStateHolder errorState, MutableStateHolder callbackState) {
      this.scope = scope;
      this.loadingState = loadingState;
      this.jobState = jobState;
      this.errorState = errorState;
      this.callbackState = callbackState;
   }

   @Override
   public final Object invoke() {
      // Loading is turned on before the old job is cancelled and the new one launched.
      this.loadingState.setValue(true);
      // cancel the previous job before launching a new one
      Job previousJob = (Job)this.jobState.getValue();
      // On the first call no job is stored yet, so there is nothing to cancel.
      if (previousJob != null) {
         previousJob.cancel(null);
      }

      DismissAfterDelay dismiss = new DismissAfterDelay(this.errorState, this.loadingState, null);
      // The new job is stored so that the next invocation can cancel it.
      this.jobState.setValue(CoroutineBuilders.launch(this.scope, null, dismiss, 3));
      // The callback is read at call time, so the most recently stored one runs. A null value is
      // skipped.
      Function0 callback = (Function0)this.callbackState.getValue();
      if (callback != null) {
         callback.invoke();
      }

      return Unit.INSTANCE;
   }
}
