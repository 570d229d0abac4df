/*
 * Keeps an integer in a MutableStateFlow starting at 0 and exposes it as a read-only StateFlow.
 * increment reads the current value, adds one and writes the result back.
 */
package state;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 计数器
 */
public final class Counter {

   public final MutableStateFlow counterState = StateFlowKt.MutableStateFlow(0);

   /**
    * count is a read-only view of counterState, so every change made through increment shows up
    * here.
    */
   public final StateFlow count = FlowKt.asStateFlow(counterState);

   public final void increment() {
      counterState.setValue(((Number) counterState.getValue()).intValue() + 1);
   }

}
