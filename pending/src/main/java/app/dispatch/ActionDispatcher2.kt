/*
 * Runs one of many unrelated two-argument actions, chosen by the integer kind and bound to the
 * captured payload. These include drawing on a canvas, rendering composable content, copying HTTP
 * headers, finding a match in text as an (index, length) pair, writing a log record as JSON,
 * checking a coroutine context, routing native bridge calls, setting input view props, and folding
 * modifiers. Each branch casts payload, owner and extra to the types it needs, so a kind paired
 * with the wrong payload fails with a ClassCastException at the first cast. The instance holds
 * only its two immutable fields, so calls do not affect one another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.dispatch

import android.graphics.Canvas
import android.graphics.Matrix
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.LayoutDirection
import app.banners.BannerState
import app.bridge.NativeBridge
import app.cards.CardState
import app.colors.SolidFill
import app.colors.toViewColor
import app.common.CardContent
import app.config.SdkConfig
import app.details.DetailState
import app.dialogs.DialogContent
import app.dialogs.DialogState
import app.headers.HeaderNames
import app.http.HeadersScope
import app.input.InputAttr
import app.input.InputView
import app.lists.ListState
import app.logs.LogRecord
import app.nodes.NodeHolder
import app.nodes.UiNode
import app.nodes.ViewNode
import app.pageitems.PageState
import app.pages.DetailContent
import app.pages.PageContent
import app.platform.ImageModel
import app.platform.SheetContent
import app.platform.onNativeCall
import app.render.NativeMethod
import app.render.NativeMethodStats
import app.requests.HeaderSink
import app.screens.ListContent
import app.screens.SectionContent
import app.sections.SectionState
import app.selection.SelectionColors
import app.serialization.LogMapType
import app.sheets.SheetState
import app.tasks.BoundCall
import app.util.BannerContent
import app.values.ValuesBuilder
import app.widgets.Widget
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument callback whose behaviour is selected by [kind] and
 * bound to the captured [payload].
 */
class ActionDispatcher2(
    val kind: Int,
    val payload: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is dropped, so this builds the same dispatcher as the primary constructor
     * with the same kind and payload.
     */
    constructor(ignored: Int, kind: Int, payload: Any?) : this(kind, payload)

    /**
     * What owner and extra mean depends on kind. Side-effect branches return Unit, the search
     * branches return a Pair or null, and the rest return a computed value.
     */
    override fun invoke(owner: Any?, extra: Any?): Any? {
        when (kind) {
            0 -> {
                val source = extra as Canvas
                // Concatenates the captured matrix onto the canvas's current transform, so it adds
                // to any earlier translate, scale or rotate rather than replacing them.
                source.concat(payload as Matrix)
                return Unit
            }

            1 -> {
                // The composable branches here and below all pass owner as the Composer and
                // compute their changed flags with updateChangedFlags.
                SectionContent(payload as SectionState, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            2 -> {
                val aspect = owner as String
                val target = extra as List<String>
                // Content-Length and Content-Type are never copied. Every other header goes to the
                // sink, either once per value or joined into a single value.
                if ("Content-Length" != aspect && "Content-Type" != aspect) {
                    val sink = payload as HeaderSink
                    // Headers in separateValueHeaders get one add per value, so ["a", "b"] becomes
                    // two entries for that name.
                    if (HeaderNames.separateValueHeaders.contains(aspect)) {
                        for (entry in target) {
                            sink.add(aspect, entry)
                        }
                    } else {
                        // For other headers, ["a", "b"] joins to "a,b", while Cookie values
                        // ["x=1", "y=2"] join to "x=1; y=2".
                        val separator = if ("Cookie" == aspect) {
                            "; "
                        } else {
                            ","
                        }
                        sink.add(aspect, target.joinToString(separator))
                    }
                }
                return Unit
            }

            3 -> {
                val source = owner as CharSequence
                val start = extra as Int
                // Case-sensitive search for the first of the payload characters at or after start.
                // For example, "a,b" with [','] from 0 gives Pair(1, 1), because a character match
                // always has length 1.
                val index = source.indexOfAny(payload as CharArray, start, false)
                return if (index >= 0) {
                    Pair(index, 1)
                } else {
                    null
                }
            }

            4 -> {
                val subject = owner as CharSequence
                val sourceIndex = extra as Int
                val variants = payload as List<String>
                val ignoreCase = false

                // A single variant goes straight to indexOf and skips the position-by-position
                // scan below.
                if (variants.size == 1) {
                    val single = variants.single()
                    val matched = subject.indexOf(single, sourceIndex, ignoreCase)
                    return if (matched < 0) {
                        null
                    } else {
                        Pair(matched, single.length)
                    }
                }

                // Negative start indices are searched from the beginning.
                val first = if (sourceIndex >= 0) sourceIndex else 0
                val last = subject.length
                val forward = 1

                // With step 1, the scan's last position is subject.length itself. There, only an
                // empty variant can match.
                val windowSize = IntProgression.fromClosedRange(first, last, forward)
                val marker = windowSize.step
                val bound = windowSize.last

                // If first is past subject.length, the range is empty and the search returns null.
                if ((marker > 0 && first <= bound) || (marker < 0 && bound <= first)) {
                    var cursor = first
                    while (true) {
                        // At each position, variants are tried in list order and the first one
                        // whose text matches wins. For "abcabc" with ["ca", "bc"] from 0, position
                        // 0 fails and position 1 matches "bc", giving Pair(1, 2).
                        val matched = if (subject is String) {
                            variants.firstOrNull { variant ->
                                variant.regionMatches(0, subject, cursor, variant.length, ignoreCase)
                            }
                        } else {
                            variants.firstOrNull { variant ->
                                variant.regionMatches(0, subject, cursor, variant.length, ignoreCase)
                            }
                        }

                        if (matched != null) {
                            return Pair(cursor, matched.length)
                        }

                        // The loop ends after testing the bound itself, so every position from
                        // first to subject.length is checked once.
                        if (cursor == bound) {

                            break

                        }

                        cursor += marker
                    }
                }

                return null
            }

            5 -> {
                val record = owner as LogRecord
                val stream = extra as OutputStream
                val serializer = (payload as SdkConfig).serializer()
                // A LinkedHashMap keeps insertion order, so the JSON keys come out in the order
                // they are put below.
                val map: MutableMap<String, Any?> = LinkedHashMap()
                map["body"] = record.body
                map["level"] = record.level.value
                map["timeUnixNano"] = record.timeUnixNano
                map["observedTimeUnixNano"] = record.observedTimeUnixNano
                map["featureFlagKeys"] = record.featureFlagKeys
                val attributes = record.attributes
                // Empty attributes are left out of the JSON, just as the null fields below are,
                // rather than written as empty or null.
                if (attributes.isNotEmpty()) {
                    map["attributes"] = attributes
                }
                val traceId = record.traceId
                if (traceId != null) {
                    map["traceId"] = traceId
                }
                val spanId = record.spanId
                if (spanId != null) {
                    map["spanId"] = spanId
                }
                val traceFlags = record.traceFlags
                if (traceFlags != null) {
                    // traceFlags is widened to Int before serializing, so the JSON holds a plain
                    // number.
                    map["traceFlags"] = traceFlags.toInt()
                }
                val distinctId = record.distinctId
                if (distinctId != null) {
                    map["distinctId"] = distinctId
                }
                val sessionId = record.sessionId
                if (sessionId != null) {
                    map["sessionId"] = sessionId
                }
                val screenName = record.screenName
                if (screenName != null) {
                    map["screenName"] = screenName
                }
                val appState = record.appState
                if (appState != null) {
                    map["appState"] = appState
                }
                // Wraps the caller's stream in an 8192-char buffered UTF-8 writer. This code never
                // closes the stream.
                val writer: Writer = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), 8192)
                serializer.json.toJson(map, LogMapType().type, writer)
                // Without this flush, buffered JSON could stay in the writer and never reach the
                // stream.
                writer.flush()
                return Unit
            }

            6 -> {
                // Fails with a NullPointerException when the node is missing.
                (payload as NodeHolder).node.javaClass
                return true
            }

            7 -> {
                var count = owner as Int
                val element = extra as CoroutineContext.Element
                val key = element.key
                // Used as a fold step over the emitting context. owner is the running count, and
                // each element is looked up by its key in the collector's context.
                val collectElement = (payload as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParent = element as Job?
                    var parent: Job? = null
                    // Walks up through scope coroutines to the job that emitted.
                    while (emissionParent != null) {
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) {
                            parent = emissionParent
                            break
                        }
                        emissionParent = emissionParent.parent
                    }
                    // If the emitting job is not the collector's own job, or a scope coroutine
                    // under it, this throws instead of returning a count.
                    if (parent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                parent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Any non-Job element that differs from the collector's element forces the
                    // result to Int.MIN_VALUE, marking the contexts as mismatched. If the emitting
                    // and collecting contexts share the same Job and dispatcher, a fold starting
                    // at 0 gives 2.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }

            8 -> {
                (payload as Widget).Content(owner as Composer, updateChangedFlags(1))
                return Unit
            }

            9 -> {
                val key = owner as String
                val values = extra as List<String>
                (payload as HeadersScope).builder.appendAll(key, values)
                return Unit
            }

            10 -> {
                val name = owner as String
                val values = extra as List<String>
                (payload as ValuesBuilder).appendAll(name, values)
                return Unit
            }

            11 -> {
                val space = owner as Int
                val layoutDirection = extra as LayoutDirection
                // Places zero-width content within space, so the result is an offset. A centered
                // alignment with space 100 gives 50.
                return (payload as Alignment.Horizontal).align(0, space, layoutDirection)
            }

            12 -> {
                ListContent(payload as ListState, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            13 -> {
                CardContent(payload as CardState, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            14 -> {
                com.bumptech.glide.c_2.d(payload as ImageModel, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            15 -> {
                val node = owner as UiNode
                val view = (node as? ViewNode)?.view
                // Nodes that are not views, and views that are not InputView, are skipped without
                // change. The same holds for the next two branches.
                if (view is InputView) {
                    val attr = view.viewAttr() as InputAttr
                    // The color is converted and stored as a string prop, not as a number.
                    attr.setProp("tintColor", toViewColor((payload as SolidFill).color).toString())
                }
                return Unit
            }

            16 -> {
                val node = owner as UiNode
                val view = (node as? ViewNode)?.view
                if (view is InputView) {
                    val attr = view.viewAttr() as InputAttr
                    attr.setProp("selectionColor", toViewColor((payload as SelectionColors).highlightColor).toString())
                }
                return Unit
            }

            17 -> {
                val node = owner as UiNode
                val view = (node as? ViewNode)?.view
                // The boolean is stored as 1 or 0 rather than true or false.
                if (view is InputView) {
                    (view.viewAttr() as InputAttr).setProp("editable", if ((payload as Ref.BooleanRef).element) 1 else 0)
                }
                return Unit
            }

            18 -> {
                DialogContent(payload as DialogState, owner as Composer, updateChangedFlags(7))
                return Unit
            }

            19 -> {
                BannerContent(payload as BannerState, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            20 -> {
                PageContent(payload as PageState, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            21 -> {
                DetailContent(payload as DetailState, owner as Composer, updateChangedFlags(7))
                return Unit
            }

            22 -> {
                SheetContent(payload as SheetState, owner as Composer, updateChangedFlags(1))
                return Unit
            }

            23 -> {
                val method = owner as NativeMethod
                val args = extra as List<Any?>
                val bridge = payload as NativeBridge
                val value = method.value
                if (bridge.statsEnabled) {
                    // Counts are kept per method value, and only while stats are enabled on the
                    // bridge.
                    NativeMethodStats.callCounts[value]++
                }
                // If no handler is registered for this method value, nothing runs and the call
                // returns null.
                val handler = bridge.handlers[value] as ((Any?, Any?) -> Any?)?
                if (handler != null) {
                    onNativeCall()
                    // Synchronous calls run in place; the rest are handed to the scheduler.
                    val sync = if (method == NativeMethod.JalderelRenderNativeMethodCallModuleMethod ||
                        method == NativeMethod.JalderelRenderNativeMethodCallTDFNativeMethod
                    ) {
                        // Module and TDF calls run in place only when a sixth argument exists and
                        // equals Int 1. Five arguments, or a non-Int sixth, count as mode 0 and
                        // are posted instead.
                        val mode = if (args.size >= 6) {
                            (args[5] as? Int) ?: 0
                        } else {
                            0
                        }
                        mode == 1
                    } else {
                        method == NativeMethod.JalderelRenderNativeMethodCalculateRenderViewSize ||
                            method == NativeMethod.JalderelRenderNativeMethodCreateShadow ||
                            method == NativeMethod.JalderelRenderNativeMethodRemoveShadow ||
                            method == NativeMethod.JalderelRenderNativeMethodSetShadowForView ||
                            method == NativeMethod.JalderelRenderNativeMethodSetShadowProp ||
                            method == NativeMethod.JalderelRenderNativeMethodSetTimeout ||
                            method == NativeMethod.JalderelRenderNativeMethodCallShadowMethod ||
                            method == NativeMethod.JalderelRenderNativeMethodSyncFlushUI
                    }
                    // Only the in-place path returns the handler's result to the caller.
                    if (sync) {
                        return handler(method, args)
                    }
                    // With no scheduler set, a call that is not run in place is not run at all.
                    val scheduler = bridge.scheduler
                    if (scheduler != null) {
                        val isViewOp = method == NativeMethod.JalderelRenderNativeMethodCreateRenderView ||
                            method == NativeMethod.JalderelRenderNativeMethodRemoveRenderView ||
                            method == NativeMethod.JalderelRenderNativeMethodInsertSubRenderView ||
                            method == NativeMethod.JalderelRenderNativeMethodSetViewProp ||
                            method == NativeMethod.JalderelRenderNativeMethodSetRenderViewFrame
                        // The flag passed with the bound call is true only for create, remove and
                        // insert of render views, and for setting view props and frames.
                        scheduler.post(BoundCall(handler, method, args, 11), isViewOp)
                    }
                }
                // Posted calls always return null, because the handler runs later.
                return null
            }

            else -> {
                val acc = owner as Modifier
                var element: Modifier = extra as Modifier.Element
                // When element is z3.f_2, its b field is called as a factory with the payload
                // Composer, and the result is materialized before it is chained.
                if (element is z3.f_2) {
                    val factory = element.b as (Modifier, Composer, Int) -> Modifier
                    val composer = payload as Composer
                    element = composer.materialize(factory(Modifier, composer, 0))
                }
                // Acts as a fold step. Each element is appended after the accumulated modifier, so
                // the original order is kept.
                return acc.then(element)
            }
        }
    }
}
