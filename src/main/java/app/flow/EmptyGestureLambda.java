/*
 * A suspend lambda of three arguments that does nothing but finish with Unit. invoke takes the
 * Continuation from the third argument, creates a fresh instance with the same kind, runs its
 * invokeSuspend straight away, and returns Unit; the first two arguments are never read.
 * invokeSuspend first passes the incoming result to d_2.N, then returns Unit for every kind.
 */
package app.flow;

// 三参数的空操作挂起回调，kind 区分接收者与参数类型
public final class EmptyGestureLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int kind;

    public EmptyGestureLambda(int arity, kotlin.coroutines.Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The three branches differ only in the kind handed to the new instance, so each kind
        // carries over unchanged.
        switch (kind) {
            case 0: {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p3;
                EmptyGestureLambda lambda = new EmptyGestureLambda(3, completion, 0);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // The value returned by invokeSuspend is discarded, and Unit is returned directly
                // without suspending.
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p3;
                EmptyGestureLambda lambda = new EmptyGestureLambda(3, completion, 1);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) p3;
                EmptyGestureLambda lambda = new EmptyGestureLambda(3, completion, 2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        com.bumptech.glide.d_2.N(result);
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
