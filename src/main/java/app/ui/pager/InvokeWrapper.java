/*
 * Zero-argument function that calls the wrapped Function0 once and returns Unit. The kind value
 * selects a switch branch, but each branch from 0 to 21 and the default does the same thing, so
 * the result never depends on kind.
 */
package app.ui.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapper implements Function0 {
   /**
    * Any int is accepted; values outside 0 to 21, negatives included, reach the default branch
    * with the same effect.
    */
   public final int kind;
   /**
    * Called on every invocation; a null callback makes invoke throw NullPointerException whatever
    * the kind.
    */
   public final Function0 callback;

   public InvokeWrapper(int kind, Function0 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final Object invoke() {
      // Whatever the wrapped callback returns is dropped; invoke always returns the Unit
      // singleton.
      switch(this.kind) {
         case 0:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 1:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 2:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 3:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 4:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 5:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 6:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 7:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 8:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 9:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 10:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 11:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 12:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 13:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 14:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 15:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 16:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 17:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 18:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 19:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 20:
            this.callback.invoke();
            return Unit.INSTANCE;
         case 21:
            this.callback.invoke();
            return Unit.INSTANCE;
         // For example, kind 99 or -1 arrives here and still calls callback exactly once.
         default:
            this.callback.invoke();
            return Unit.INSTANCE;
      }
   }
}
