/*
 * Clears focus through the captured FocusManager each time invoke runs. invoke builds a fresh
 * coroutine via create with the given continuation and calls invokeSuspend with Unit directly. The
 * work therefore finishes within that call, and invoke always returns Unit.
 */
package app.ui.pager;

public final class AutoAdvanceCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusManager pager;

    public AutoAdvanceCoroutine(androidx.compose.ui.focus.FocusManager pager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.pager = pager;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        AutoAdvanceCoroutine coroutine = (AutoAdvanceCoroutine) create((kotlinx.coroutines.CoroutineScope) o1, (kotlin.coroutines.Continuation) o2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object o1, kotlin.coroutines.Continuation continuation) {
        return new AutoAdvanceCoroutine(this.pager, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // Passing false means the clear is not forced, so a component that has captured focus
        // keeps it.
        pager.clearFocus(false);
        return kotlin.Unit.INSTANCE;
    }
}
