/*
 * Reports the pager's current page to a callback from inside a coroutine. invoke makes a fresh
 * instance through create, bound to the given continuation, and runs invokeSuspend on it at once.
 * invokeSuspend reads PagerState.getCurrentPage, boxes the page and passes it to onPageChange,
 * then returns Unit without suspending.
 */
package app.ui.pager;

public final class CardCountLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 onPageChange;
    public final androidx.compose.foundation.pager.PagerState pagerState;

    public CardCountLambda(kotlin.jvm.functions.Function1 onPageChange, androidx.compose.foundation.pager.PagerState pagerState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onPageChange = onPageChange;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope or the cast throws; the new instance does not keep
        // it.
        return ((CardCountLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // create ignores its first argument and copies both captured fields, so each run sees the
        // same pager and callback.
        return new CardCountLambda(this.onPageChange, this.pagerState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // The pager's current page (its scroll position's page state) is boxed and handed to
        // onPageChange, and r finishes without returning coroutineSingletons.
        int index = this.pagerState.getCurrentPage();
        Integer num = new Integer(index);
        // Example: with the third page current, getCurrentPage returns 2 and onPageChange receives
        // Integer 2.
        this.onPageChange.invoke(num);
        return kotlin.Unit.INSTANCE;
    }
}
