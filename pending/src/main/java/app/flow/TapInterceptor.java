/*
 * Callback that wraps another: invoke casts its argument to C3.c_2 and forwards it to next first.
 * It then passes that change's a value, with the node N3.l_2.u returns for target, to v3.b_2.a,
 * and returns the unit value.
 */
package app.flow;

import java.util.ArrayList;

public final class TapInterceptor implements C8.c_2 {
    public final int kind;
    public final C8.c_2 next;
    public final I3.x_2 target;

    public TapInterceptor(C8.c_2 next, I3.x_2 target, int kind) {
        this.kind = kind;
        this.next = next;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        n8.v_2 unit =
            n8.v_2.a;
        C3.c_2 change = (C3.c_2) p1;
        // Both kind cases run the same steps, so kind does not change the outcome.
        switch (this.kind) {
            case 0: {
                this.next.invoke(change);
                ArrayList listeners = v3.b_2.a;
                long timeMillis = change.a;
                // getClass() throws NullPointerException if target is null, before target is used.
                this.target.getClass();
                N3.G_2 node = N3.l_2.u(this.target);
                v3.d_2 gesture = v3.d_2.TAP;
                v3.b_2.a(timeMillis, node);
                return unit;
            }
            default: {
                this.next.invoke(change);
                ArrayList listeners = v3.b_2.a;
                long timeMillis = change.a;
                this.target.getClass();
                N3.G_2 node = N3.l_2.u(this.target);
                v3.d_2 gesture = v3.d_2.TAP;
                v3.b_2.a(timeMillis, node);
                return unit;
            }
        }
    }
}
