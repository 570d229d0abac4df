/*
 * When dispose is called, runs one of five cleanup steps on the stored object, chosen by kind. The
 * steps are: sending Detach to a ThreeDsStore, cancelling a Subscription, clearing d on a j3.r_2,
 * calling b() repeatedly on a j3.A_2, or closing a Koin Scope. The object's type must match the
 * kind, or the cast throws.
 */
package app.payment;

import com.bribenex.presentation.threeds.ThreeDsStore;

import threeds.SessionEvent;

import androidx.compose.runtime.DisposableEffectResult;

import org.koin.core.scope.Scope;

import streams.Subscription;

public final class ThreeDsCleanupAction implements DisposableEffectResult {
    public final int kind;
    public final Object $tmp0;

    public ThreeDsCleanupAction(int i, Object obj) {
        this.kind = i;
        this.$tmp0 = obj;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((ThreeDsStore) this.$tmp0).sendAction(SessionEvent.Detach.INSTANCE);
                return;
            case 1:
                Subscription subscription = (Subscription) this.$tmp0;
                subscription.cancel();
                // fails when the handle is missing
                subscription.handle.getClass();
                return;
            case 2:
                ((j3.r_2) this.$tmp0).d = null;
                return;
            case 3:
                j3.A_2 stepper = (j3.A_2) this.$tmp0;
                // The count is read once before the loop, so calls to b() that change d do not
                // change how many times it runs; a g() of 3 means exactly three calls.
                int count = stepper.d.g();
                for (int i = 0; i < count; i++) {
                    stepper.b();
                }
                return;
            // Any kind above 3 or below 0 closes the Koin scope.
            default:
                ((Scope) this.$tmp0).close();
                return;
        }
    }
}
