/*
 * Implements a one-argument callback whose behaviour is chosen by the integer kind. Each case
 * casts source and the argument to the types it expects, then returns Unit, a Boolean or a
 * computed value. Callers pair a kind with the object that case needs; for example,
 * ShadowGraphicsLayerElement passes kind 0 and itself to serve as a layer block. The cases copy
 * layer properties, forward events, install plugins, extract regex groups, release slots, parse
 * log records, collect alignment lines, observe draws, queue commands and flush a scheduler. A
 * kind that does not match its source or argument types fails with ClassCastException when
 * invoked, not when constructed.
 */
package app.canvas

import app.graphics.ColorFilterSpec
import app.graphics.LayerPropertyScope
import app.graphics.LayerTransformElement

import app.effects.ErrorEffect

import app.task.Composer
import app.task.EventListener

import app.layout.LineKey
import app.layout.SlotHandle
import app.layout.SlotReuseState

import app.httpclient.PluginHook
import app.httpclient.PluginKeys
import app.httpclient.RequestLifecycleDefs

import app.json.MapTypeToken

import app.jalderel.bridge.ApplyCardStep
import app.jalderel.bridge.LineCollector
import app.jalderel.bridge.LineOwner
import app.jalderel.bridge.NodeUtils
import app.jalderel.bridge.RenderSession
import app.jalderel.bridge.TreeNode

import app.hk.render.DrawDefaults

import app.coroutines.CoroutineBuilders
import app.coroutines.DisposeHandle
import app.coroutines.JobCompleter
import app.coroutines.RequestJob
import app.coroutines.RunLoopContinuation

import android.content.Intent
import android.graphics.Typeface
import android.view.Display

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.bribenex.hk.JalderelRenderActivity

import io.ktor.utils.io.t_2

import app.values.FloatSupplier

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.regex.Matcher

import kotlin.jvm.internal.Ref

import app.text.MatchedGroup
import app.text.RegexMatchResult
import app.text.Writer2

import app.ui.pager.LayoutUtils

import app.commands.CommandQueue

import app.dispatch.ListViewBinder
import app.dispatch.PageEventHandler

import app.messages.MessageReceiver

import app.client.ClientScope
import app.client.MainThreadExecutor

import app.calls.ClientCall

import app.events.ClientEvents

import app.attributes.AttributeStore

import app.factories.IndexedFactory

import app.streams.ClosableResource

import app.bounds.RangeSupport

import app.spans.SpanOwner
import app.records.SpanEvent
import app.tracing.SpanRecorder

import app.logbridge.LogBridge
import app.logrecords.LogLevel
import app.logrecords.LogRecord

import app.draw.CanvasPainter
import app.draw.DrawingSurface
import app.draw.LockToken
import app.draw.ModifierPart

import app.collections.Observer

import app.drawing.DrawingContext
import app.drawing.FillStyle

import app.geometry.OffsetConstants

import app.refs.ValueBox

import app.signals.Signal

import app.functions.Command

import app.toggles.ToggleState

import app.render.scheduler.MainQueueScheduler

import bridge.AdapterRegistry

/**
 * kind is fixed at construction and picks the branch of invoke on every call; source is the object
 * that branch works on, typed Any? so that one class serves every case.
 */
class MultiCaseLambda(val kind: Int, val source: Any?) : Function1<Any?, Any?>  {

    /**
     * Selects kind 8 with the client as source, so invoking it reports call failures to that
     * client's monitor.
     */
    constructor(client: ClientScope, call: ClientCall) : this(8, client)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Elevation is scaled by the scope's density before it is set; for example, elevation 4 at
        // density 2.5 sets 10.
        0 -> (p1 as LayerPropertyScope).let { scope ->
            (source as ShadowGraphicsLayerElement).let { src ->
                scope.setShadowElevation(scope.density() * src.elevation)
                scope.setShape(src.shape)
                scope.setClip(src.clip)
                scope.setAmbientShadowColor(src.ambientColor)
                scope.setSpotShadowColor(src.spotColor)
            }
            Unit
        }
        1 -> {
            PageEventHandler.onPageEvent(source as PageEventHandler, p1 as String)
            Unit
        }
        2 -> {
            ListViewBinder.onListView(source as ListViewBinder, p1 as KRRecyclerView)
            Unit
        }
        // Unlike case 0, shadow elevation is forced to 0. Rotation and camera distance are written
        // directly, setting bits 1024 and 2048 in mutatedFields only when the value actually
        // changes, so an unchanged value leaves those bits untouched.
        3 -> (p1 as LayerPropertyScope).let { dst ->
            (source as LayerTransformElement).let { src ->
                dst.setScaleX(src.scaleX)
                dst.setScaleY(src.scaleY)
                dst.setAlpha(src.alpha)
                dst.setShadowElevation(0.0f)
                val rotationZ = src.rotationZ
                if (dst.rotationZ != rotationZ) {
                    dst.mutatedFields = dst.mutatedFields or 1024
                    dst.rotationZ = rotationZ
                }
                val cameraDistance = src.cameraDistance
                if (dst.cameraDistance != cameraDistance) {
                    dst.mutatedFields = dst.mutatedFields or 2048
                    dst.cameraDistance = cameraDistance
                }
                dst.setTransformOrigin(src.transformOrigin)
                dst.setShape(src.shape)
                dst.setClip(src.clip)
                dst.setAmbientShadowColor(src.ambientShadowColor)
                dst.setSpotShadowColor(src.spotShadowColor)
            }
            Unit
        }
        4 -> {
            val last = source as MessageReceiver
            val frame = p1 as String
            MessageReceiver.onMessage(last, frame)
            Unit
        }
        // Stores the typeface in the shared ObjectRef, so code holding that ref can read it after
        // this callback runs.
        5 -> (p1 as Typeface).let { typeface ->
            (source as Ref.ObjectRef<Any?>).element = typeface
            Unit
        }
        // Installs one plugin. It fetches or creates the attribute store under the plugins key,
        // then transforms the hook's registered config block into a scope and installs that scope
        // on the client. Finally, it records the scope in the store under the hook's key.
        6 -> (p1 as ClientScope).let { factoryCtx ->
            val moduleKey = PluginKeys.pluginsKey
            val registry = IndexedFactory(1)
            val svc = factoryCtx.attributes.computeIfAbsent(moduleKey, registry) as AttributeStore
            val pluginConfig = factoryCtx.config.pluginConfigs as java.util.LinkedHashMap<Any?, Any?>
            val hook = source as PluginHook
            // The !! throws NullPointerException when no config block is registered for this
            // hook's key, so configuration must exist before installation runs.
            val configBlock = pluginConfig[hook.getKey()]!!
            var hookScope = hook.transform(configBlock as Function1<Any?, Any?>)
            hook.install(hookScope, factoryCtx)
            svc.put(hook.getKey(), hookScope)
            Unit
        }
        7 -> (p1 as Intent).let { item ->
            val name: String = (item.getStringExtra("eventName") as? java.lang.String)?.toString() ?: ""
            val rawJsonStr: String = (item.getStringExtra("data") as? java.lang.String)?.toString() ?: "{}"
            val listeners = (source as Composer).listeners[name] as List<*>?
            if (listeners != null) {
                for (listener in listeners) {
                    (listener as EventListener).callback.invoke(rawJsonStr)
                }
            }
            Unit
        }
        // Only a non-null throwable emits callFailed; a null argument does nothing.
        8 -> (source as ClientScope).let { ctx ->
            val throwable = p1 as Throwable?
            if (throwable != null) {
                ctx.monitor.emit(ClientEvents.callFailed)
            }
            Unit
        }
        // Membership test of the argument in the source collection.
        9 -> (source as Collection<Any?>).contains(p1)
        10 -> {
            (source as ClosableResource?)?.close()
            Unit
        }
        // Returns the text and range of one capture group, or null for a group that did not take
        // part.
        11 -> (p1 as Int).let { groupIndex ->
            val holder = (source as RegexMatchResult).matcherHolder as io.sentry.internal.debugmeta.c_2
            val matcher = holder.i as Matcher
            val range = RangeSupport.span(matcher.start(groupIndex), matcher.end(groupIndex))
            // A negative start means the group did not take part in the match.
            if (range.first >= 0) {
                val matched = (holder.i as Matcher).group(groupIndex)
                MatchedGroup(matched, range)
            } else {
                null
            }
        }
        // Acts as a predicate over slot entries. An entry whose key is absent from slotIds, or
        // sits at or beyond activeSlotCount, is released and reported true. For example, with
        // activeSlotCount 3, a key at index 3 or not found (-1) is released, while indices 0 to 2
        // are kept.
        12 -> (p1 as Map.Entry<*, *>).let { entry ->
            val key = entry.key
            val value = entry.value as SlotHandle
            val outer = source as SlotReuseState
            val index = outer.slotIds.indexOf(key)
            val needDetach = (index < 0) || (index >= outer.activeSlotCount)
            if (needDetach) {
                value.release()
            }
            needDetach
        }
        // The span is recorded only when the owner has a bridge; with a null bridge, the event is
        // dropped.
        13 -> (p1 as SpanEvent).let { span ->
            val bridge = (source as SpanOwner).sentryBridge
            if (bridge != null) {
                (bridge.i as SpanRecorder).sink.record(span)
            }
            Unit
        }
        14 -> (source as t_2)
        15 -> {
            (source as JobCompleter).complete()
            Unit
        }
        // Passes the engine job's outcome to the request. A failure fails the request with a
        // cancellation exception wrapping the cause; normal completion completes it.
        16 -> {
            val cause = p1 as Throwable?
            val log = RequestLifecycleDefs.logger
            val channel = source as RequestJob
            if (cause != null) {
                log.debug("Cancelling request because engine Job failed with error: $cause")
                channel.fail(CoroutineBuilders.cancellationException("Engine failed", cause))
            } else {
                log.debug("Cancelling request because engine Job completed")
                channel.complete()
            }
            Unit
        }
        17 -> {
            (source as DisposeHandle).dispose()
            Unit
        }
        18 -> {
            // Cancels the continuation with a null cause.
            val keyRef = source as RunLoopContinuation
            keyRef.cancel(null)
            Unit
        }
        // Parses one JSON object from the stream into a LogRecord. It returns null when parsing
        // yields null or when "body" is missing or not a string.
        19 -> (p1 as InputStream).let { stream ->
            val codec = (source as LogBridge).jsonCodec()
            val reader = BufferedReader(InputStreamReader(stream, Writer2.charset), 8192)
            val m = codec.parser.fromJson(reader, MapTypeToken().type) as Map<*, *>? ?: return@let null
            val msg = m["body"] as? String ?: return@let null
            val severityCode = m["level"] as? String ?: "info"
            // Matching ignores surrounding whitespace and case. An unknown label such as "verbose"
            // falls back to INFO, and so does a missing level through the "info" default.
            val target = severityCode.trim().lowercase()
            val level = LogLevel.entries.find { it.label == target } ?: LogLevel.INFO
            val attrs = m["attributes"] as? Map<String, Any> ?: emptyMap()
            val timeUnixNanoStr = m["timeUnixNano"] as? String ?: run {
                // Wall-clock nanoseconds, bumped so that each generated timestamp is strictly increasing.
                val nowNanos = System.currentTimeMillis() * 1000000L
                var previous: Long
                var next: Long
                // Retries until no other thread changes the shared counter between the read and
                // the compare-and-set. For example, with previous 5000 and now 4000, next becomes
                // 5001.
                do {
                    val counter = LogRecord.lastTimestampNanos
                    previous = counter.get()
                    next = if (nowNanos > previous) nowNanos else previous + 1L
                } while (!LogRecord.lastTimestampNanos.compareAndSet(previous, next))
                next.toString()
            }
            // Observed time defaults to the event time, including a generated one.
            val observedUnixNanoStr = m["observedTimeUnixNano"] as? String ?: timeUnixNanoStr
            val featureList = (m["featureFlagKeys"] as? List<String>) ?: emptyList()
            val ff = featureList
            LogRecord(
                msg,
                level,
                attrs,
                m["traceId"]  as? String,
                m["spanId"]   as? String,
                (m["traceFlags"] as? Number)?.toInt(),
                m["distinctId"] as? String,
                m["sessionId"]  as? String,
                m["screenName"] as? String,
                ff,
                m["appState"]   as? String,
                timeUnixNanoStr,
                observedUnixNanoStr
            )
        }
        // Only placed children contribute. Stale line values are recalculated first, and each line
        // is added at the child's inner coordinator. Then every coordinator between the child and
        // the owner's inner coordinator adds its own lines, using positions from positionOf.
        20 -> (p1 as LineOwner).let { sink ->
            (source as LineCollector).let { flusher ->
                if (sink.isPlaced()) {
                    if (sink.lines().dirty) {
                        sink.recalculate()
                    }

                    for (e in sink.lines().lineValues.entries) {
                        flusher.addLine(e.key as LineKey, (e.value as Number).toInt(), sink.innerCoordinator())
                    }

                    // Walk outwards from the child's coordinator up to the owner's inner coordinator.
                    var parent: ApplyCardStep = sink.innerCoordinator().outer!!
                    while (parent != (flusher.owner as LineOwner).innerCoordinator()) {
                        for (ctx in flusher.linesOf(parent).keys) {
                            ctx as LineKey
                            flusher.addLine(ctx, flusher.positionOf(parent, ctx), parent)
                        }
                        // outer!! requires the owner's inner coordinator to be reachable up this
                        // chain; running past the top without reaching it throws
                        // NullPointerException.
                        parent = parent.outer!!
                    }
                }
                Unit
            }
        }
        21 -> {
            (source as TreeNode).invalidator.invalidate()
            Unit
        }
        22 -> (p1 as ModifierPart).let { mod  ->
            (source as Observer).accept(mod)
            // Always reports true after passing the modifier to the observer.
            true
        }
        // Attached nodes draw through the read observer, so state read during drawing is tracked
        // against this holder. Detached nodes skip drawing and set drawSkipped to true instead.
        23 -> (p1 as DrawingSurface).let { canvas ->
            (source as ApplyCardStep).let { holder ->
                if (holder.layoutNode.isAttached()) {
                    val exec = NodeUtils.requireOwner(holder.layoutNode).session as RenderSession
                    exec.readObserver.observeReads(holder, ApplyCardStep.drawCallback, ActionTask(holder, 15, canvas))
                    holder.drawSkipped = false
                } else {
                    holder.drawSkipped = true
                }
                Unit
            }
        }
        // Runs the command inline when called on the executor's owner thread. Otherwise, or when
        // no owner thread is recorded, it appends the command to pending under the queue lock and
        // signals wakeup after releasing the lock.
        24 -> (source as MainThreadExecutor).let { fn ->
            val command = p1 as Command
            val taskId = (fn.ownerThread as ValueBox).value as Long?
            val id = Thread.currentThread().getId()
            if (taskId == null || taskId != id) {
                val queue = fn.queue as CommandQueue
                synchronized(queue.lock as LockToken) {
                    (queue.pending as ArrayList<Any?>).add(command)
                }
                (queue.wakeup as Signal).signal()
            } else {
                command.run()
            }
            Unit
        }
        // Draws the painter's shape at the origin with the default fill, then a default-sized
        // rectangle in the base color at half alpha.
        25 -> (p1 as DrawingContext).let { drawCtx ->
            drawCtx.drawShape(source as CanvasPainter, OffsetConstants.origin, FillStyle.DEFAULT)
            DrawingContext.drawRectWithDefaults(drawCtx, ColorFilterSpec.copyWithAlpha(0.5F, ColorFilterSpec.baseColor), 0L, DrawDefaults.defaultSize, 26)
            Unit
        }
        // Matches display modes by physical resolution only; refresh rate is not compared, so
        // 1080x2400 at 60 Hz and at 120 Hz both match.
        26 -> (p1 as Display.Mode).let { item ->
            val activities = JalderelRenderActivity.activityRefs
            val target = source as Display.Mode
            item.physicalWidth == target.physicalWidth && item.physicalHeight == target.physicalHeight
        }
        27 -> (p1 as Boolean).let { synch ->
            (source as ToggleState).let { t ->
                t.enabled = synch
            }
            Unit
        }
        28 -> (source as MainQueueScheduler).let { exe ->
            val needSync = p1 as Boolean
            // Must run on the thread that checkThread accepts.
            LayoutUtils.checkThread()
            // Debug logging is capped at the first 10 calls through syncLogCount.
            if (exe.debugEnabled && exe.syncLogCount < 10) {
                val logMsg = "--needSyncMainQueueTasksBlock${exe.syncLogCount}--"
                AdapterRegistry.logAdapter?.debug("JalderelUIScheduler", logMsg)
                exe.syncLogCount++
            }
            // The render context is flushed before pending tasks are taken. Pending tasks are then
            // detached and appended to mainTasks under the scheduler's monitor, and only after
            // that is the main-queue work posted with needSync.
            exe.renderContext.flush()
            val pendingTasks = exe.pendingTasks
            exe.pendingTasks = null
            synchronized(exe) {
                exe.mainTasks.addAll(pendingTasks?.toList() ?: emptyList())
            }
            exe.performOnMainQueue(ErrorEffect(exe , needSync , 1    ), needSync   )
            Unit
        }
        else -> {
            (p1 as MutableList<Any?>).add((source as FloatSupplier).next() as Float)
            true
        }
    }
}
