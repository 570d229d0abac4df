/*
 * One-shot coroutine body that sets both captured a0_2 counters back to 0. o builds a fresh copy
 * holding the same two counters and a new continuation. g builds that copy and runs it at once by
 * calling r with v_2.a, and r performs the two resets and returns v_2.a.
 */
package app.security;

import n8.v_2;

import o.a0_2;

public final class ResetCountersCoroutine extends t8.j_2 implements C8.e {
    public final a0_2 $attempts;
    public final a0_2 $errors;

    public ResetCountersCoroutine(a0_2 attempts, a0_2 errors, r8.c_2 continuation) {
        super(2, continuation);
        this.$attempts = attempts;
        this.$errors = errors;
    }

    @Override
    public final r8.c_2 o(Object obj, r8.c_2 continuation) {
        return new ResetCountersCoroutine(this.$attempts, this.$errors, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // The first argument is ignored apart from the cast; only the continuation reaches the new
        // copy.
        return ((ResetCountersCoroutine) o((O8.x_2) obj, (r8.c_2) obj2)).r(v_2.a);
    }

    @Override
    public final Object r(Object obj) {
        com.bumptech.glide.d_2.N(obj);
        this.$attempts.setValue(0);
        this.$errors.setValue(0);
        return v_2.a;
    }
}
