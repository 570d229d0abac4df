package state;

import R8.M_2;
import R8.S_2;
import R8.W_2;

/**
 * 计数器
 */
public final class Counter {

   public final W_2 counterState = S_2.b(0);

   /**
    * Wraps counterState, which starts at 0; increment adds one per call.
    */
   public final M_2 count = new M_2(counterState);

   public final void increment() {
      counterState.j(null, ((Number) counterState.getValue()).intValue() + 1);
   }

}
