package app.flow;

// 三参数的空操作挂起回调，kind 区分接收者与参数类型
public final class EmptyGestureLambda extends t8.j_2 implements C8.f_2 {
    public final int kind;

    public EmptyGestureLambda(int arity, r8.c_2 completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    /**
     * p1 and p2 are never read; only p3 matters, and it must be an r8.c_2.
     */
    @Override
    public final Object f(Object p1, Object p2, Object p3) {
        // Every branch builds a fresh copy with the same kind and completion, runs it with unit,
        // and returns unit.
        switch (kind) {
            case 0: {
                r8.c_2 completion = (r8.c_2) p3;
                EmptyGestureLambda lambda = new EmptyGestureLambda(3, completion, 0);
                n8.v_2 unit = n8.v_2.a;
                lambda.r(unit);
                return unit;
            }
            case 1: {
                r8.c_2 completion = (r8.c_2) p3;
                EmptyGestureLambda lambda = new EmptyGestureLambda(3, completion, 1);
                n8.v_2 unit = n8.v_2.a;
                lambda.r(unit);
                return unit;
            }
            default: {
                r8.c_2 completion = (r8.c_2) p3;
                EmptyGestureLambda lambda = new EmptyGestureLambda(3, completion, 2);
                n8.v_2 unit = n8.v_2.a;
                lambda.r(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object r(Object result) {
        n8.v_2 unit = n8.v_2.a;
        com.bumptech.glide.d_2.N(result);
        // Each kind returns the same unit, so kind changes no outcome here.
        switch (kind) {
            case 0: {
                return unit;
            }
            case 1: {
                return unit;
            }
            default: {
                return unit;
            }
        }
    }
}
