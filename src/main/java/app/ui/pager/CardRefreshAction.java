/*
 * Clears focus from a coroutine. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs invokeSuspend at once. invokeSuspend calls FocusManager.clearFocus and
 * returns Unit without suspending.
 */
package app.ui.pager;

public final class CardRefreshAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.compose.ui.focus.FocusManager controller;

    public CardRefreshAction(androidx.compose.ui.focus.FocusManager controller, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CardRefreshAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Only the FocusManager is copied; the first argument, the scope, is not kept.
        return new CardRefreshAction(this.controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // false is the force argument, so the clear is requested without forcing it.
        this.controller.clearFocus(false);
        return kotlin.Unit.INSTANCE;
    }
}
