/*
 * Supplies one value per call, chosen by the fixed integer kind: constant strings, shared static
 * values, fresh collections or objects, boxed constants, or null. The kind is set once at
 * construction, so a given factory always takes the same branch. a() caches nothing, so branches
 * that construct objects return a new one on every call.
 */
package app.session2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.ui.pager.S1_2;
import app.ui.pager.a2_2;
import app.ui.pager.f1_2;
import app.ui.pager.i1_2;
import app.ui.pager.j1_2;
import app.ui.pager.q1_2;

/** Produces a value selected by {@code kind}. */
public final class ModuleFactory implements C8.a_2 {
    /**
     * Branch selector. Values 0 to 28 have their own cases; any other value, negative ones
     * included, falls to the default.
     */
    public final int kind;

    public ModuleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        // Preset to the shared n8.v_2.a value. Case 15 returns it directly, and case 18 returns it
        // through the break and the final return.
        Object result = n8.v_2.a;
        switch (kind) {
            // Kinds 0 to 6 return fixed text literals, and the same String instance is returned on
            // each call.
            case 0:
                return "\u9996\u88c5\u51ed\u8bc1\u6e05\u6d17\uff1a\u68c0\u51fa\u5378\u8f7d\u91cd\u88c5\u6b8b\u7559\u51ed\u8bc1\uff0c\u6267\u884c\u6e05\u7406\uff08\u00a711.1\u2463\uff09";
            case 1:
                {
                    Set keys = MainTabDeepLink.keys;
                    return "MainTabDeepLink\uff1a\u6682\u5b58 Tab \u610f\u56fe\u8d85 TTL \u4f5c\u5e9f";
                }
            case 2:
                return "MainTabDeepLink\uff1a\u4e3b\u6846\u67b6\u88ab\u5b88\u536b\u62e6\u622a\uff0cTab \u610f\u56fe\u4f5c\u5e9f";
            case 3:
                return "\u5ffd\u7565\u672a\u542f\u7528\u6216\u77e9\u9635\u4e0d\u5339\u914d\u7684\u63a8\u9001";
            case 4:
                return "\u63a8\u9001\u901a\u9053\u6ce8\u518c\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5";
            case 5:
                return "\u63a8\u9001\u901a\u9053\u62a5\u544a\u6709\u6d88\u606f\u4e22\u5931\uff0c\u56de\u6e90\u5237\u65b0\u672a\u8bfb";
            case 6:
                return "\u6062\u590d\u5c4f\u6e05\u7406\u5b8c\u6210\uff08\u6613\u635f\u952e 0 \u4e2a\uff09\uff0c\u91cd\u542f\u8fdb\u7a0b\uff08\u00a711.10\uff09";
            // Kinds 7 and 17 hand out a new empty mutable map or list per call, so callers never
            // share state through them.
            case 7:
                return new HashMap<>();
            case 8:
                return new R3.g_2(4);
            // Kinds 9 to 13 and 16 return static values held elsewhere, so every caller gets the
            // same object.
            case 9:
                return m9.E_2.b;
            case 10:
                return m9.x_2.b;
            case 11:
                return m9.u_2.b;
            case 12:
                return m9.B_2.b;
            case 13:
                return m9.h.b;
            case 14:
                {
                    S4.H_2 node = new S4.H_2();
                    return new N3.u_2(node, new app.layout.O_2(22), 2);
                }
            case 15:
                {
                    List list = n7.q_2.a_3;
                    return result;
                }
            case 16:
                return p3.b_2.b;
            case 17:
                return new ArrayList<>();
            case 18:
                break;
            // Assigning here and then breaking makes the final return yield a new j1_2 instead of
            // the preset value.
            case 19:
                result = new j1_2();
                break;
            // Kinds 20 and 22 return null, kinds 23 and 28 return Boolean.TRUE, and kind 24
            // returns a boxed Integer 0.
            case 20:
                {
                    o.R0 local = q1_2.a;
                    return null;
                }
            case 21:
                return new i1_2();
            case 22:
                {
                    o.I_2 local = S1_2.a;
                    return null;
                }
            case 23:
                {
                    o.I_2 local = S1_2.a;
                    return Boolean.TRUE;
                }
            case 24:
                {
                    o.R0 local = a2_2.a;
                    return 0;
                }
            case 25:
                return new f1_2();
            case 26:
                return new q4.h();
            case 27:
                return new s3.g_2(u3.a_2.t, u3.a_2.j, u3.a_2.u, u3.a_2.k, u3.a_2.e, u3.a_2.w, u3.a_2.l, u3.a_2.x,
                        u3.a_2.m, u3.a_2.H, u3.a_2.p, u3.a_2.I, u3.a_2.q, u3.a_2.a, u3.a_2.g, u3.a_2.y, u3.a_2.n,
                        u3.a_2.G, u3.a_2.o, u3.a_2.t, u3.a_2.f, u3.a_2.d, u3.a_2.b, u3.a_2.h, u3.a_2.c, u3.a_2.i,
                        u3.a_2.r, u3.a_2.s, u3.a_2.v, u3.a_2.z, u3.a_2.F, u3.a_2.A, u3.a_2.B, u3.a_2.C, u3.a_2.D,
                        u3.a_2.E);
            case 28:
                {
                    o.R0 local = s3.h.a;
                    return Boolean.TRUE;
                }
            // Example: kind 29 and kind -1 both land here and each get a new V3.d_2 built with 0.
            default:
                return new V3.d_2(0);
        }
        return result;
    }
}
