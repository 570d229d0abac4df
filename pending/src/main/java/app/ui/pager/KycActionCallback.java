/*
 * Zero-argument handler that chooses one of two actions by flag. Kind 0 calls target with false or
 * runs the fallback Function0. Any other kind dispatches KycEvent.INSTANCE to a KycStore or runs
 * an AccountStore.
 */
package app.ui.pager;

import app.kyc.KycEvent;
import com.bribenex.presentation.kyc.KycStore;
import core.Unit;
import functions.Function0;
import functions.Function1;
import navigation.AccountStore;

public final class KycActionCallback implements Function0 {
   public final int kind;
   public final boolean flag;
   /**
    * Cast in invoke to Function1 for kind 0 and to KycStore otherwise, so callers must pair kind
    * with a matching target and fallback.
    */
   public final Object target;
   public final Object fallback;

   public KycActionCallback(int kind, Object target, Object fallback, boolean flag) {
      this.kind = kind;
      this.flag = flag;
      this.target = target;
      this.fallback = fallback;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            if (this.flag) {
               ((Function1)this.target).invoke(false);
            } else {
               ((Function0)this.fallback).invoke();
            }

            return Unit.INSTANCE;
         default:
            if (this.flag) {
               ((KycStore)this.target).dispatch(KycEvent.INSTANCE);
            } else {
               ((AccountStore)this.fallback).run();
            }

            return Unit.INSTANCE;
      }
   }
}
