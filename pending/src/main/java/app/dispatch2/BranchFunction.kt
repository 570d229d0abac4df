/*
 * Dispatches one invoke call to one of several behaviours, chosen by the integer branch. Each
 * behaviour reads its four constructor values and the call's input by casting them to the types it
 * expects. Branch 0 reads a byte channel into a buffer, and branches 1 to 3 react to a pointer
 * change or an animation frame. Branch 4 starts a sign-in pending intent, branch 5 builds and
 * starts a render core for a root view, and any other value adds a keyed list item. Any state that
 * lasts between calls sits in the captured holders, refs and registries, and a branch that does
 * not throw returns Done.
 */
package app.dispatch2

import bridge.AdapterRegistry
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.CancellationSignal
import android.os.SystemClock
import android.util.SizeF
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import animation.AnimatedValue
import animation.AnimationRunner
import animation.AnimationUtils
import animation.ObservableValue
import animation.UpdateCallback
import animation.ValueUpdate
import app.ui.util.CancelableContext
import bridge.EntryDelegate
import callbacks.Action
import callbacks.Callback
import channels.ByteChannelSource
import com.bribenex.presentation.recharge.DepositStore
import common.Done
import common.MessageEntry
import app.callback.RenderContext
import app.callback.RenderTask
import core.ViewEventCallback
import credentialflow.CredentialCallback
import accessibility.OverScrollRegistry
import geometry.ChangeEvent
import intents.IntentBuilder
import jobs.JobContext
import kotlin.jvm.internal.Ref
import lambdas.TrackedLambda
import app.ui.pager.LayoutUtils
import app.notification.IntervalListScope
import maps.MessageMapFactory
import packing.ComposeUtils
import pending.PendingIntentResult
import render.view.RenderViewRegistry
import jalderel.render.RenderContextImpl
import renderhost.RenderContextParams
import renderhost.RenderRootView
import request.TimeoutConfig
import app.render.scheduler.MainQueueScheduler
import scopes.CoroutineBuilders
import scopes.TaskScope
import app.cards.CardsScreenContent2
import session.SessionReview
import signin.CallbackRunnable
import app.util.CancellationChecks
import state.ComposeMemory
import state.MutableStateHolder
import app.task.DeferredAction
import units.PixelDensity
import viewcallbacks.ContextCallback
import java.lang.ref.WeakReference
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Runs one of several callbacks, chosen by [branch], over the four captured values.
 */
class BranchFunction(
    val target: Any?,
    val source: Any?,
    val callback: Any?,
    val extra: Any?,
    val branch: Int,
) : Callback {

    /**
     * Every branch casts the untyped fields and the input without checking them first. A value of
     * the wrong type in any slot therefore throws ClassCastException at its cast, before the
     * branch has any effect.
     */
    override fun invoke(input: Any?): Any? {
        when (branch) {
            0 -> {
                val channel = source as ByteChannelSource
                val context = extra as JobContext
                val buffer = input as ByteBuffer
                // The number of bytes read goes into the IntRef held in target, so the caller
                // reads the result from that ref and not from the return value.
                val read = try {
                    channel.read(buffer)
                } catch (e: Throwable) {
                    // Prefer the job's cancellation cause over the read failure, if there is one
                    val cancellation: CancellationException? = try {
                        // A failure while looking up the job's cause is swallowed and becomes
                        // null, so the original read failure is still thrown.
                        CoroutineBuilders.job(context).cancellationCause()
                    } catch (failure: Throwable) {
                        null
                    }
                    // The cancellation cause is a java.util.concurrent.CancellationException,
                    // which is never a SocketTimeoutException. The timeout wrapping below
                    // therefore applies only when there is no cancellation cause and the read
                    // itself timed out.
                    val trueCause: Throwable = cancellation ?: e
                    throw if (trueCause is SocketTimeoutException)
                        // A timeout is rethrown as the error built from the TimeoutConfig in
                        // callback. Any other cause is rethrown unchanged.
                        SessionReview.timeoutError(callback as TimeoutConfig, trueCause) else trueCause
                }
                (target as Ref.IntRef).element = read
            }
            1 -> {
                val tapState = input as ChangeEvent
                val down = extra as MutableStateHolder
                // The offset of the current event and the offset of the stored down event are
                // added per axis and then converted to pixels by target. For example, x values of
                // 3 and 5 give toPx(8).
                val xPx = (target as PixelDensity).toPx(ChangeEvent.getX(tapState.packedOffset) + ChangeEvent.getX((down.value as ChangeEvent).packedOffset))
                val yPx = (target as PixelDensity).toPx(ChangeEvent.getY(tapState.packedOffset) + ChangeEvent.getY((down.value as ChangeEvent).packedOffset))
                val position = ComposeUtils.packFloats(xPx, yPx)
                ((source as MutableStateHolder).value as Action).invoke()
                ((callback as MutableStateHolder).value as Callback).invoke(ChangeEvent(position))
            }
            2 -> {
                val frameDelayMillis = input as Long
                // When the target holder is empty or holds null, the frame time falls back to the
                // call's input. Otherwise the number held in the memory cell is used.
                val frameTimeNanos = ((target as MutableStateHolder).value as ComposeMemory?)?.let { (it.value as Number).toLong() } ?: frameDelayMillis
                val observable = source as ObservableValue
                val observers = observable.observers
                val scale = callback as Ref.FloatRef
                val scope = extra as TaskScope
                // Restarts the clock on the first frame or when the scale has changed
                var restart = true
                // Long.MIN_VALUE marks an observable that has not seen a frame yet, so the first
                // frame always restarts.
                if (observable.lastTime != Long.MIN_VALUE) {
                    val timeScale = scale.element
                    // The clock is kept only when the current scale equals the previous scale. Any
                    // change falls through to a restart.
                    if (timeScale == AnimationUtils.syncTime(scope.taskContext())) restart = false
                }
                if (restart) {
                    // A restart resets the base time to this frame and flags every observer. Each
                    // flagged observer later takes the current play time as its new start time.
                    observable.lastTime = frameDelayMillis
                    val itr0 = observers.size
                    if (itr0 > 0) {
                        var itr1 = 0
                        do {
                            (observers.items[itr1++] as AnimatedValue).needsUpdate = true
                        } while (itr1 < itr0)
                    }
                    // After a restart the stored scale is the current one, which the play time
                    // below divides by.
                    scale.element = AnimationUtils.syncTime(scope.taskContext())
                }
                // A scale of zero would make the division below meaningless. Instead, each
                // observer is reset to its initial value and flagged to restart, and the running
                // flag is left as it was.
                if (scale.element == 0.0f) {
                    val itr2 = observers.size
                    if (itr2 > 0) {
                        var itr3 = 0
                        do {
                            val observer = observers.items[itr3++] as AnimatedValue
                            observer.state.value = observer.spec.initialValue
                            observer.needsUpdate = true
                        } while (itr3 < itr2)
                    }
                } else {
                    // The play time is the time since the base, divided by the scale. For example,
                    // a frame time of 3,000,000, a base of 1,000,000 and a scale of 0.5 give
                    // 4,000,000.
                    val playTimeNanos = ((frameTimeNanos - observable.lastTime) / scale.element).toLong()
                    val itr4 = observers.size
                    val allFinished = if (itr4 > 0) {
                        var itr5 = 0
                        var allFinished1 = true
                        do {
                            val observer = observers.items[itr5++] as AnimatedValue
                            // Finished observers are skipped, but they still count toward the
                            // result below.
                            if (!observer.finished) {
                                observer.observable.completed.value = false
                                if (observer.needsUpdate) {
                                    observer.needsUpdate = false
                                    // An observer's start time is taken from the play time of the
                                    // first frame after it was flagged. Its value therefore starts
                                    // from the beginning of its spec.
                                    observer.startTime = playTimeNanos
                                }
                                val startTime = observer.startTime
                                val unadjustedPlayTime = playTimeNanos - startTime
                                val spec = observer.spec
                                val value = spec.valueAt(unadjustedPlayTime)
                                observer.state.value = value
                                observer.finished = spec.isFinishedAt(unadjustedPlayTime)
                            }
                            // One unfinished observer makes the whole observable keep running.
                            if (!observer.finished) allFinished1 = false
                        } while (itr5 < itr4)
                        allFinished1
                    } else true
                    observable.running.value = !allFinished
                }
            }
            3 -> {
                val frameTime = input as Long
                // The `!!` throws a NullPointerException if the runner ref has not been filled in
                // before the frame arrives.
                AnimationUtils.runAnimation((target as Ref.ObjectRef<*>).element!! as AnimationRunner, frameTime, source as ValueUpdate, callback as UpdateCallback, extra as Callback)
            }
            4 -> {
                val it = input as PendingIntentResult
                val signal = target as CancellationSignal
                // Nothing is launched when the signal is already cancelled.
                if (!CancellationChecks.isCancellationRequested(signal)) {
                    val cancelSignal = source as CancelableContext
                    val getSignInIntent = Intent(cancelSignal.context, HiddenActivity::class.java)
                    IntentBuilder.attach(cancelSignal.handler, getSignInIntent, "BEGIN_SIGN_IN")
                    // The pending intent from the result is passed to HiddenActivity as an extra,
                    // together with the handler that IntentBuilder attaches under the
                    // BEGIN_SIGN_IN key.
                    getSignInIntent.putExtra("EXTRA_FLOW_PENDING_INTENT", it.pendingIntent)
                    try {
                        cancelSignal.context.startActivity(getSignInIntent)
                    } catch (launchException: Exception) {
                        // The signal is checked again because cancellation may have happened
                        // during the launch. A failed launch reaches the executor only when the
                        // flow is still live.
                        if (!CancellationChecks.isCancellationRequested(signal)) {
                            (callback as Executor).execute(CallbackRunnable(extra as CredentialCallback, 8))
                        }
                    }
                }
            }
            5 -> {
                val rootSize = input as SizeF
                val view = target as RenderRootView
                // The wall and thread start times taken here are used only at the end of the
                // branch, to log the total cost of the whole initialisation.
                var start = SystemClock.elapsedRealtime()
                var threadCost = SystemClock.currentThreadTimeMillis()
                var loc = "--initRenderCore start-- " + System.currentTimeMillis()
                AdapterRegistry.logAdapter?.debug("JalderelRenderTracer", loc)
                RenderRootView.recordPhase(view, 2)
                // The params combine the view's bridge handle, the string in callback and the
                // optional map in extra. That same map is also sent later as the param entry.
                val contextParams = RenderContextParams(view.bridgeHandle, callback as String, extra as Map<String, Any?>?)
                val renderContext = view.renderContext
                renderContext.contextParams = contextParams
                val contextCallback = ContextCallback(view)
                val renderCore = RenderContext(EntryDelegate())
                renderCore.boundsCache = view.listener
                val activity = OverScrollRegistry.findActivity(view.context)
                val rootView = if (activity != null) activity.findViewById<View>(android.R.id.content) else null
                val adapter = AdapterRegistry.fontAdapter
                // If the font adapter is absent or returns no metrics, the system display metrics
                // are used. These supply only the density value below.
                var metrics = adapter?.getDisplayMetrics((view.jalderelRenderContext as RenderContextImpl).metricsContext) ?: Resources.getSystem().displayMetrics
                val pagerData = LinkedHashMap<String, Any?>()
                pagerData["rootViewWidth"] = LayoutUtils.pxToDp(renderContext, rootSize.width)
                pagerData["rootViewHeight"] = LayoutUtils.pxToDp(renderContext, rootSize.height)
                val context = view.context
                // A value of -1 in the registry means the status bar height has not been read yet.
                // If the dimension lookup fails, the value stays -1, and that -1 is converted and
                // sent.
                if (OverScrollRegistry.statusBarHeight == -1) {
                    try {
                        val res = context.resources
                        if (res != null)
                            OverScrollRegistry.statusBarHeight = context.resources.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
                    } catch (e: Resources.NotFoundException) {
                        val loc2 = "getStatusBarError: " + e
                        AdapterRegistry.logAdapter?.info("KRCssViewExt", loc2)
                    }
                }
                pagerData["statusBarHeight"] = LayoutUtils.pxToDp(renderContext, OverScrollRegistry.statusBarHeight.toFloat())
                pagerData["platform"] = "android"
                val context2 = view.context
                // The device width and height are measured only while the registry still holds -1.
                // Later calls reuse the stored pixel values.
                if (OverScrollRegistry.deviceWidth == -1)
                    OverScrollRegistry.deviceWidth = OverScrollRegistry.screenSize(context2).width
                pagerData["deviceWidth"] = LayoutUtils.pxToDp(renderContext, OverScrollRegistry.deviceWidth.toFloat())
                val context3 = view.context
                if (OverScrollRegistry.deviceHeight == -1)
                    OverScrollRegistry.deviceHeight = OverScrollRegistry.screenSize(context3).height
                pagerData["deviceHeight"] = LayoutUtils.pxToDp(renderContext, OverScrollRegistry.deviceHeight.toFloat())
                pagerData["osVersion"] = Build.VERSION.SDK_INT.toString()
                val version = view.context
                // The string "-1" means the version has not been read yet. A null versionName or a
                // lookup failure leaves it as "-1", so the lookup is tried again on the next call.
                if (OverScrollRegistry.appVersion == "-1") {
                    try {
                        OverScrollRegistry.appVersion = version.packageManager.getPackageInfo(version.packageName, 0).versionName ?: (OverScrollRegistry.appVersion)
                    } catch (t: Throwable) {
                        val msg = "versionName error: $t"
                        AdapterRegistry.logAdapter?.error("KRCSSViewExtension", msg)
                    }
                }
                pagerData["appVersion"] = OverScrollRegistry.appVersion
                pagerData["param"] = extra as Map<String, Any?>?
                pagerData["nativeBuild"] = 8
                pagerData["safeAreaInsets"] = com.bumptech.glide.e.K(view.view, view.jalderelRenderContext)
                // If the view has no activity, rootView is null, and the activity width and height
                // are sent as 0.
                pagerData["activityWidth"] = LayoutUtils.pxToDp(view.jalderelRenderContext, (rootView?.width ?: 0).toFloat())
                pagerData["activityHeight"] = LayoutUtils.pxToDp(view.jalderelRenderContext, (rootView?.height ?: 0).toFloat())
                pagerData["density"] = metrics.density
                // The value is 1 only when accessibility and touch exploration are both enabled. A
                // missing context or any failure gives 0.
                pagerData["isAccessibilityRunning"] = (if (view.context != null) {
                    try {
                        val m = view.context.getSystemService("accessibility") as AccessibilityManager;
                        if (m.isEnabled && m.isTouchExplorationEnabled) 1 else 0
                    } catch (e: Throwable) {
                        0
                    }
                } else 0)
                pagerData["feature"] = MessageMapFactory.mapOf(MessageEntry("box_shadow_fill", 1))
                var loc2 = source as String
                val renderContext2 = renderCore
                val d2 = false
                // Layout is disabled before the scheduler is built, because the scheduler copies
                // this flag into its debug setting.
                renderContext2.layoutEnabled = d2
                var start2 = SystemClock.elapsedRealtime()
                var threadCost2 = SystemClock.currentThreadTimeMillis()
                loc = "--JalderelRenderCore.init start-- " + System.currentTimeMillis()
                AdapterRegistry.logAdapter?.debug("JalderelRenderTracer", loc)
                val scheduler = MainQueueScheduler(RenderTask(renderContext2, 3))
                // The scheduler's sync handle is the view listener that was stored as the core's
                // bounds cache earlier in this branch.
                scheduler.syncHandle = renderContext2.boundsCache
                scheduler.debugEnabled = renderContext2.layoutEnabled
                renderContext2.queue = scheduler
                val registry = RenderViewRegistry()
                // The registry holds its host only through a weak reference, so it does not keep
                // the root view alive.
                registry.hostRef = WeakReference(view)
                registry.isAttached = false
                renderCore.viewRegistry = registry
                // Seventeen handlers are registered, one for each key from 1 to 17. Each is bound
                // to the same render core with its own index.
                renderCore.pendingViews.put(1, ViewEventCallback(renderCore, 8))
                renderCore.pendingViews.put(2, ViewEventCallback(renderCore, 9))
                renderCore.pendingViews.put(3, ViewEventCallback(renderCore, 10))
                renderCore.pendingViews.put(4, ViewEventCallback(renderCore, 11))
                renderCore.pendingViews.put(5, ViewEventCallback(renderCore, 12))
                renderCore.pendingViews.put(6, ViewEventCallback(renderCore, 13))
                renderCore.pendingViews.put(7, ViewEventCallback(renderCore, 14))
                renderCore.pendingViews.put(8, ViewEventCallback(renderCore, 15))
                renderCore.pendingViews.put(17, ViewEventCallback(renderCore, 16))
                renderCore.pendingViews.put(9, ViewEventCallback(renderCore, 0))
                renderCore.pendingViews.put(10, ViewEventCallback(renderCore, 1))
                renderCore.pendingViews.put(11, ViewEventCallback(renderCore, 2))
                renderCore.pendingViews.put(12, ViewEventCallback(renderCore, 3))
                renderCore.pendingViews.put(13, ViewEventCallback(renderCore, 4))
                renderCore.pendingViews.put(14, ViewEventCallback(renderCore, 5))
                renderCore.pendingViews.put(15, ViewEventCallback(renderCore, 6))
                renderCore.pendingViews.put(16, ViewEventCallback(renderCore, 7))
                // The core is started with the string from source, the string from callback, the
                // collected page data and the view callback.
                renderCore.schedule(task = DeferredAction(renderCore, loc2, callback as String, pagerData, contextCallback))
                start2 = SystemClock.elapsedRealtime() - start2
                threadCost2 = SystemClock.currentThreadTimeMillis() - threadCost2
                val log = "--JalderelRenderCore.init end-- wallCost: $start2 ms, threadCost: $threadCost2 ms"
                AdapterRegistry.logAdapter?.debug("JalderelRenderTracer", log)
                // The core must be stored on the view before the queued events below are replayed,
                // because they are fired through view.renderCore.
                view.renderCore = renderCore
                RenderRootView.recordPhase(view, 3)
                // The label records whether any events were queued before the core existed.
                loc2 = "trySendCoreEventList ${view.pendingEvents == null}"
                start2 = SystemClock.elapsedRealtime()
                threadCost2 = SystemClock.currentThreadTimeMillis()
                var msg = "--" + loc2 + " start-- " + System.currentTimeMillis()
                AdapterRegistry.logAdapter?.debug("JalderelRenderTracer", msg)
                val events = view.pendingEvents
                if (events != null) {
                    for (event in events) {
                        // The events that were queued before the core existed are fired in their
                        // stored order, and the list is then dropped. The end timing is logged
                        // only when there were events to replay.
                        view.renderCore?.fireEvent(event.name as String, event.value as Map<String, Any?>?, false)
                    }
                    view.pendingEvents = null
                    start2 = SystemClock.elapsedRealtime() - start2
                    threadCost2 = SystemClock.currentThreadTimeMillis() - threadCost2
                    msg = "--" + loc2 + " end-- wallCost: $start2 ms, threadCost: $threadCost2 ms"
                    AdapterRegistry.logAdapter?.debug("JalderelRenderTracer", msg)
                }
                AdapterRegistry.logAdapter?.debug("JalderelRenderView", "--performCoreLazyTaskList start--")
                val core = view.renderCore
                if (core != null) {
                    val itr = view.lazyTasks.iterator()
                    // Each deferred task receives the new core and is then cleared, so it runs
                    // once. If the core is null, the tasks are kept for a later pass.
                    while (itr.hasNext()) (itr.next() as Callback).invoke(core)
                    view.lazyTasks.clear()
                }
                AdapterRegistry.logAdapter?.debug("JalderelRenderView", "--performCoreLazyTaskList finish--")
                // These costs are measured from the start of the branch, so they include all the
                // steps above.
                start2 = SystemClock.elapsedRealtime() - start
                threadCost2 = SystemClock.currentThreadTimeMillis() - threadCost
                val logFinal = "--initRenderCore end-- wallCost: $start2 ms, threadCost: $threadCost2 ms"
                AdapterRegistry.logAdapter?.debug("JalderelRenderTracer", logFinal)
            }
            else -> {
                // This path runs for any branch value other than 0 to 5.
                val scope = input as IntervalListScope
                val uid = callback as MutableStateHolder
                val uid2 = extra as MutableStateHolder
                val target = target as DepositStore
                val source = source as MutableStateHolder
                // The deposit body is added under the fixed key deposit_body. Its content is built
                // from the store and the three state holders.
                scope.addKeyedItem(
                    key = "deposit_body",
                    content = TrackedLambda(CardsScreenContent2(target, source, uid, uid2, 2), true, -1407720665)
                )
            }
        }
        // Done is returned for every branch that completes. A failure thrown in branch 0 reaches
        // the caller instead.
        return Done
    }
}
