/*
 * Binds a scrollable behaviour to its native scroll view once a measurement exists. Each run reads
 * the Measurement held in the drag-state holder and stops if it is null. Otherwise the behaviour's
 * LoadingState receives the measurement and the scroll-state holder, and is published on the
 * bridge handle and in the measurement's extras. When a render view exists, callbacks are
 * registered for scroll, scroll end, drag end, will-drag-end and scroll-to-top events. The
 * measurement is refreshed last.
 */
package ui.layout;

import java.util.Map;

import app.bind.ViewBindings;
import app.canvas.ActionTask;
import app.compose.ui.ComposeMemory;
import app.compose.ui.MutableStateHolder;
import app.dispatch.DispatchFunction;
import app.event.EventConfig;
import app.httpclient.EventForwarder;
import app.extras.ScopeContext;
import app.flow.ScrollStateHolder;
import app.flow.ScrollableBehavior;
import app.jalderel.base.PropertyOwner;
import app.jalderel.bridge.BridgeConfig;
import app.jalderel.bridge.BridgeHandle;
import app.jalderel.bridge.BridgeLookup;
import app.jalderel.render.RenderView;
import app.jalderel.view.RenderableView;
import app.loading.LoadingState;
import app.render.CallbackHolder;
import app.render.Measurement;
import app.render.ScrollRenderView;
import app.scroll.SnapLayoutManager;
import app.ui.screen.StateSetter;
import app.task.ViewTask;
import app.ui.pager.ViewUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScrollEventBinder extends SuspendLambda implements Function2 {
    public final ScrollableBehavior $behavior;
    /**
     * Holds the current Measurement, or null before one exists; each step below reads it again
     * instead of reusing an earlier read.
     */
    public final MutableStateHolder $dragState;
    public final ScopeContext $scope;
    public final ScrollStateHolder $stateHolder;
    /**
     * Passed on to the StateSetter that is attached to the render view.
     */
    public final MutableStateHolder stateMemory;
    public final boolean $reverse;

    public ScrollEventBinder(ScrollableBehavior scrollableBehavior, ScrollStateHolder scrollStateHolder, MutableStateHolder mutableState, MutableStateHolder mutableState2, boolean reverse, ScopeContext scopeContext, Continuation continuation) {
        super(2, continuation);
        this.$behavior = scrollableBehavior;
        this.$stateHolder = scrollStateHolder;
        this.$dragState = mutableState;
        this.$reverse = reverse;
        this.$scope = scopeContext;
        this.stateMemory = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built for each call. invokeSuspend returns Unit on every path
        // without suspending, so invoke always returns Unit.
        ScrollEventBinder binder = (ScrollEventBinder) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        binder.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScopeContext scope = this.$scope;
        return new ScrollEventBinder(this.$behavior, this.$stateHolder, this.$dragState, this.stateMemory, this.$reverse, scope, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        ComposeMemory composeMemory = this.$dragState;
        // Nothing is bound while the holder is empty.
        if (composeMemory.getValue() == null) {
            return Unit.INSTANCE;
        }
        ScrollableBehavior scrollableBehavior = this.$behavior;
        LoadingState state = ViewUtils.stateOf(scrollableBehavior);
        Measurement measurement = (Measurement) composeMemory.getValue();
        state.measurement = measurement;
        // A ViewTask is queued on the measurement only if the state is already attached.
        if (state.attached && measurement != null) {
            measurement.addTask(new ViewTask(measurement, true, 2));
        }
        LoadingState holderState = ViewUtils.stateOf(scrollableBehavior);
        ScrollStateHolder scrollStateHolder = this.$stateHolder;
        holderState.stateHolder = scrollStateHolder;
        Measurement measurement2 = (Measurement) composeMemory.getValue();
        BridgeHandle bridgeHandle;
        if (measurement2 != null) {
            EventConfig eventConfig = BridgeConfig.DEFAULT;
            bridgeHandle = BridgeLookup.handleOf(measurement2);
        } else {
            bridgeHandle = null;
        }
        // When the measurement has a bridge handle, the behaviour's LoadingState is set as its
        // scrollInfo.
        if (bridgeHandle != null) {
            bridgeHandle.scrollInfo = ViewUtils.stateOf(scrollableBehavior);
        }
        LoadingState scrollInfo = ViewUtils.stateOf(scrollableBehavior);
        Measurement measurement3 = (Measurement) composeMemory.getValue();
        scrollInfo.measurement = measurement3;
        if (scrollInfo.attached && measurement3 != null) {
            measurement3.addTask(new ViewTask(measurement3, true, 2));
        }
        scrollInfo.stateHolder = scrollStateHolder;
        PropertyOwner propertyOwner = (Measurement) composeMemory.getValue();
        if (propertyOwner != null) {
            // The state is put into the measurement's lazily created extras map under
            // "JalderelInfoKey", replacing any earlier entry for that key.
            Map map = (Map) ((Lazy) propertyOwner.extras).getValue();
            if (map != null) {
                map.put("JalderelInfoKey", scrollInfo);
            }
        }
        RenderableView renderable = (Measurement) composeMemory.getValue();
        if (renderable != null) {
            RenderView renderView = (ScrollRenderView) renderable.getRenderView();
            if (renderView != null) {
                // Registers the scroll callbacks on the native render view.
                ViewBindings.attach(renderView, new StateSetter(this.stateMemory, 2));
                ScrollableBehavior scrollableBehavior2 = this.$behavior;
                // willDragEnd is registered only for SnapLayoutManager targets, and it is the one
                // event whose third addEvent argument is true.
                boolean snapping = scrollableBehavior2 instanceof SnapLayoutManager;
                boolean reverse = this.$reverse;
                if (snapping) {
                    WillDragEndAction willDragEndAction = new WillDragEndAction(scrollInfo, reverse, scrollableBehavior2, scrollStateHolder);
                    renderView.addEvent("willDragEnd", new CallbackHolder(5, willDragEndAction), snapping);
                }
                // One ScrollEndAction class serves two events: kind 0 for scrollEnd and kind 1 for
                // scroll, and kind 1 runs the full tracking path.
                ScrollEndAction scrollEndAction = new ScrollEndAction(scrollInfo, reverse, scrollableBehavior2, 0);
                renderView.addEvent("scrollEnd", new EventForwarder(1, scrollEndAction), false);
                // dragEnd is routed through a DispatchFunction that wraps a PropertyAction of kind
                // 1 on the same scrollInfo and direction.
                PropertyAction propertyAction = new PropertyAction(scrollInfo, reverse, 1);
                DispatchFunction dispatchFunction = new DispatchFunction(renderView, 20, propertyAction);
                renderView.addEvent("dragEnd", new EventForwarder(1, dispatchFunction), false);
                ScrollEndAction scrollEndAction2 = new ScrollEndAction(scrollInfo, reverse, scrollableBehavior2, 1);
                renderView.addEvent("scroll", new EventForwarder(1, scrollEndAction2), false);
                // scrollToTop gets an ActionTask built from the behaviour and the captured scope.
                ActionTask actionTask = new ActionTask(scrollableBehavior2, 11, this.$scope);
                renderView.addEvent("scrollToTop", new CallbackHolder(6, actionTask), false);
            }
        }
        Measurement measurement4 = (Measurement) composeMemory.getValue();
        if (measurement4 != null) {
            // The refresh comes after all state and event wiring is in place.
            measurement4.refresh();
        }
        return Unit.INSTANCE;
    }
}
