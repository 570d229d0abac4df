package app.state2;

import java.util.LinkedHashSet;

import o.V_2;
import o.d_2;
import o.h0_2;

/**
 * Every field here is static, created once at class load and shared by all users.
 */
public abstract class SharedState {
    public static final z3.a_2 lock = new z3.a_2();
    public static final LinkedHashSet registry = new LinkedHashSet<>();
    public static final h0_2 state;

    static {
        // Reading the defaults holder makes sure it is initialised before the state is created.
        StateDefaults defaults = StateDefaults.DEFAULT;
        state = d_2.J(null, V_2.m);
        d_2.K(Boolean.FALSE);
        new LinkedHashSet<>();
        new LinkedHashSet<>();
    }
}
