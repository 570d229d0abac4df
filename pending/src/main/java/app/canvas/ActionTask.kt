/*
 * Packs many unrelated small callbacks into one function object: each instance holds two untyped
 * values, one and two, and an ordinal that picks which branch of invoke runs. Each branch casts
 * one and two to the types it expects, so the pair given to the constructor must match the ordinal
 * or invoke throws a ClassCastException at call time. The branches cover drawing, semantics
 * collection, node placement, catalog formatting, text input forwarding, URL path extraction and
 * handing work to executors or coroutine scopes. Branches run only for their side effects return
 * Unit; the others return the value they build.
 */
package app.canvas

import android.net.Uri
import android.view.View
import app.analytics.AnalyticsClient
import app.analytics.settings.AnalyticsSettings
import app.bridge.PrefsModule
import app.memorycache.BridgeModule
import app.callback.ResultCallback
import app.capture.CaptureJob
import app.capture.CaptureResult
import app.capture.session.CaptureSession
import app.catalog.CatalogEvent
import app.catalog.CatalogItem
import app.catalog.Entry
import app.catalog.EntryGroup
import app.collection.NodeStack
import app.contract.FieldReport
import app.contract.check.ResponseCheck
import app.contract.field.FieldSpec
import app.dispatch.QueuedTask
import app.draw.ModifierBase
import app.draw.ModifierSpec
import app.focus.FocusTarget
import app.focus.FocusUpdater
import app.format.CatalogFormatter
import app.gesture.GestureSession
import app.json.JsonMap
import app.jalderel.bridge.CoordinatorNode
import app.jalderel.bridge.DelegatingModifier
import app.jalderel.bridge.InvalidationNode
import app.jalderel.bridge.LayoutTreeNode
import app.jalderel.bridge.ModifierEntry
import app.jalderel.bridge.ModifierHost
import app.jalderel.bridge.ModifierUtils
import app.jalderel.bridge.NodeDrawScope
import app.jalderel.bridge.PlaceAction
import app.jalderel.bridge.PlacedCoordinates
import app.jalderel.bridge.PlacedNotifier
import app.jalderel.bridge.PlacementParams
import app.jalderel.bridge.SemanticsCarrier
import app.jalderel.bridge.TailModifier
import app.listing.GroupPage
import app.net.ParsedUrl
import app.page.Page
import app.page.registry.PageRegistry
import app.pointer.PointerTarget
import app.router.RouterActions
import app.scroll.ScrollHandler
import app.scroll.ScrollObserver
import app.scroll.ScrollSettings
import app.scroll.callback.ScrollCallback
import app.semantics.SemanticsConfig
import app.state.holder.MutableValueHolder
import app.stream.ProgressSink
import app.tasks.DeferredCall
import app.tasks.PendingAction
import app.textinput.FieldConfig
import app.textinput.InputController
import app.textinput.TextInputBridge
import app.textinput.TextInputState
import app.transfer.ContentWriteTask
import app.transfer.content.ContentSource
import ui.layout.LayoutScope
import app.ui.layout.OwnedLayoutScope
import app.ui.layout.SessionLaunchTask
import app.ui.pager.SessionScopes
import app.work.WorkScope
import com.bribenex.data.kyc.MediaCaptureActivity
import io.ktor.utils.io.writer
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Every call reuses the same one, ordinal and two, so repeated invokes repeat the same work on the
 * same objects.
 */
class ActionTask(val one: Any?, val ordinal: Int, val two: Any?
): () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any ordinal not listed here, including negative values and values above 27, falls
        // through to the else branch.
        return when(ordinal) {
            // The handler is read from the node at call time, so a handler swapped in by
            // DrawBehindElement.update is the one that runs.
            0 -> {
                (one as BehindDrawer).drawHandler.invoke(two as NodeDrawScope)
                Unit
            }

            // Returns Unit without reading one or two, so both may hold anything for this ordinal.
            1 -> Unit

            2 -> {
                // The result goes into the shared reference held by one; the branch itself returns
                // Unit, so callers must read the reference.
                val properties = (two as FocusTarget).fetchProperties()
                (one as Ref.ObjectRef<Any?>).element = properties
                Unit
            }

            3 -> {
                // Each id is narrowed with toInt, so fractions are dropped: 3.9 becomes
                // Entry.of(3).
                val ids = one as ArrayList<Number>
                val entries = ids.map { Entry.of(it.toInt()) }
                // All entries go into one group built with the string two; an empty id list still
                // yields a single group with no entries.
                val groups = arrayListOf(EntryGroup(two as String, entries))
                GroupPage(groups, 2)
            }

            4 -> CatalogFormatter.forItem(one as String, two as CatalogItem)

            5 -> CatalogFormatter.forScope(one as CoroutineScope, two as EntryGroup)

            6 -> {
                (one as (CatalogEvent) -> Unit).invoke(two as CatalogEvent)
                Unit
            }

            // The replay handler is optional and nothing runs when it is null; any Throwable from
            // the listener is caught and logged through the settings in two, so it does not escape
            // invoke.
            7 -> {
                val client = one as AnalyticsClient
                try {
                    client.replayHandler?.onSessionIdChanged()
                } catch (e: Throwable) {
                    (two as AnalyticsSettings).logger.log("onSessionIdChanged listener failed: $e.")
                }
                Unit
            }

            // Returns the stream for the Uri in two; the caller must close it, and Android's
            // resolver can return null or throw FileNotFoundException for an unreadable Uri.
            8 -> (one as MediaCaptureActivity).contentResolver.openInputStream(two as Uri)

            9 -> {
                val view = two as View
                if (view.hasTransientState()) {
                    val animation = view.animation
                    if (animation != null && animation.hasStarted()) {
                        view.animation?.hasEnded()
                    }
                }
                Unit
            }

            // Starts a writer coroutine in GlobalScope under the context one, with a
            // ContentWriteTask over two as its body, and returns the channel it fills; the
            // coroutine is bound to no caller scope.
            10 -> GlobalScope.writer(
                one as CoroutineContext,
                block = ContentWriteTask(two as ContentSource, null)
            ).channel

            11 -> {
                val session = one as GestureSession
                SessionScopes.scopeOf(session)
                (two as WorkScope).launch(block = SessionLaunchTask(session, null))
                Unit
            }

            12 -> {
                // Walks the node chain and lets every semantics node fill the shared configuration
                val chain = (one as LayoutTreeNode).chain
                // The walk runs only when bit 8 is set in the head's childKindSet; otherwise the
                // configuration held by two is left as it was.
                if (((chain.headNode as ModifierBase).childKindSet and 8) != 0) {
                    // Outer loop: follows child links from startNode until null, examining only
                    // nodes with bit 8 in kindSet.
                    var node: ModifierBase? = chain.startNode as TailModifier
                    while (node != null) {
                        if ((node.kindSet and 8) != 0) {
                            var current: ModifierBase? = node
                            // The stack is created lazily, only when a delegating node has two or
                            // more matching delegates; with at most one, the walk never allocates.
                            var stack: NodeStack? = null
                            while (current != null) {
                                if (current is SemanticsCarrier) {
                                    val clears = current.clearsChildSemantics()
                                    val configRef = two as Ref.ObjectRef<Any?>
                                    // A node that clears child semantics puts a fresh
                                    // SemanticsConfig into two, so anything filled by earlier
                                    // nodes is dropped from the shared result.
                                    if (clears) {
                                        val config = SemanticsConfig()
                                        configRef.element = config
                                        config.clearsChildren = true
                                    }
                                    // The merge flag goes on whichever config two holds right now,
                                    // which must already be a SemanticsConfig or the cast fails.
                                    if (current.mergesChildSemantics()) {
                                        (configRef.element as SemanticsConfig).mergesChildren = true
                                    }
                                    current.fillSemantics(configRef.element as SemanticsConfig)
                                } else if ((current.kindSet and 8) != 0 && current is DelegatingModifier) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 8) != 0) {
                                            // With one matching delegate the walk moves straight
                                            // into it; from the second match on, the earlier match
                                            // and each later one are pushed. Example: delegates A,
                                            // B, C all matching set current to A, then push A and
                                            // B at B, then push C.
                                            if (++count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = NodeStack(arrayOfNulls<ModifierBase>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.next
                                    }
                                    if (count == 1) {
                                        // Skips the pop so the single delegate is the next node
                                        // examined.
                                        continue
                                    }
                                }
                                // A null result ends the inner walk and the outer loop moves to
                                // the next child.
                                current = ModifierUtils.popOrNull(stack)
                            }
                        }
                        node = node.child
                    }
                }
                Unit
            }

            13 -> {
                val action = one as PlaceAction
                // Uses the parent coordinator's placement scope when a parent exists, otherwise a
                // scope built from the node's owner.
                val scope: LayoutScope = action.coordinator().parent?.placementScope
                    ?: OwnedLayoutScope(ModifierUtils.requireOwner(action.node))
                val params = two as PlacementParams
                val layerBlock = params.layerBlock
                // Without a layer block the node is placed directly; with one, the layer variant
                // receives the block too.
                if (layerBlock == null) {
                    scope.placeNode(action.coordinator(), params.position, params.zIndex)
                } else {
                    scope.placeNodeWithLayer(action.coordinator(), params.position, params.zIndex, layerBlock)
                }
                Unit
            }

            14 -> {
                // onPlaced may return null, and then no callback runs; otherwise it receives
                // coordinates wrapping the coordinator in two.
                val callback = (one as PlacedNotifier).layoutCallbacks.onPlaced()
                if (callback != null) {
                    callback.invoke(PlacedCoordinates(two as CoordinatorNode))
                }
                Unit
            }

            15 -> {
                (one as ModifierHost).attachSpec(two as ModifierSpec)
                Unit
            }

            16 -> {
                (one as PendingAction).perform()
                val marker = (two as InvalidationNode).marker
                marker.dirty = true
                (marker.target as FocusUpdater).update()
                Unit
            }

            17 -> {
                // The missing count comes from one and the field names from two; the name list is
                // appended through its toString, so it prints as, for example, [id, name].
                val builder = StringBuilder("about \u54cd\u5e94\u7f3a ").append((one as ResponseCheck).missingCount)
                    .append(" \u6761\u76ee\uff08\u542b ")
                // The cast is unchecked; an element that is not a FieldSpec fails only when map
                // reads its name.
                val fields = (two as FieldReport).fields as Iterable<FieldSpec>
                val names = fields.map { it.name }
                builder.append(names)
                    .append("\uff09\uff0c\u5951\u7ea6\u6f02\u79fb\u6216\u540e\u7aef\u6f0f\u53d1").toString()
            }

            18 -> {
                val input = two as MutableValueHolder<*>
                val length = (input.value as String).length
                val page = one as Page
                // An empty input shows a native toast through the bridge module of the page
                // registered under this page's id; the registry lookup must return a Page or the
                // cast fails.
                if (length == 0) {
                    val pageId = page.pageId
                    val bridge = (PageRegistry.find(pageId) as Page).acquireModule("HRBridgeModule") as BridgeModule
                    val params = JsonMap()
                    params.put("content", "\u8bf7\u8f93\u5165PageName")
                    bridge.callNative(false, "toast", params.toString(), null, false)
                } else {
                    // A non-empty input is first stored through the preferences module under a
                    // fixed key, then used as the target of openPage, so the write is issued
                    // before navigation starts.
                    val prefs = page.acquireModule("KRSharedPreferencesModule") as PrefsModule
                    val value = input.value as String
                    val params = JsonMap()
                    params.put("key", "router_last_input_key2")
                    params.put("value", value)
                    prefs.callNative(false, "setItem", params.toString(), null, true)
                    RouterActions.openPage(page, input.value as String)
                }
                Unit
            }

            19 -> {
                val channel = (one as TextInputBridge).channel
                // Nothing is sent when the bridge has no channel.
                if (channel != null) {
                    val state = two as TextInputState
                    val params = JsonMap()
                    params.put("text", state.text)
                    // putInt takes the value first and the key second.
                    params.putInt(state.selectionStart, "selectionStart")
                    params.putInt(state.selectionEnd, "selectionEnd")
                    params.putInt(state.compositionStart, "compositionStart")
                    params.putInt(state.compositionEnd, "compositionEnd")
                    val length = state.length
                    // length is written only when it is non-null, so the receiver must treat it as
                    // optional.
                    if (length != null) {
                        params.putInt(length.toInt(), "length")
                    }
                    channel.send("setTextInputState", params.toString())
                }
                Unit
            }

            20 -> {
                (one as InputController).secondaryRequest = Pair(two as ResultCallback, false)
                Unit
            }

            21 -> {
                (one as InputController).primaryRequest = Pair(two as ResultCallback, false)
                Unit
            }

            22 -> {
                // The reference is read at call time, so the function one gets whatever two holds
                // when invoke runs, not when the task was built.
                val element = (two as Ref.ObjectRef<*>).element
                (one as (Any?) -> Any?).invoke(element)
                Unit
            }

            23 -> {
                (one as Executor).execute(QueuedTask(two as CaptureJob, 7))
                Unit
            }

            24 -> {
                (one as ProgressSink).update(two as Float?)
                Unit
            }

            25 -> {
                // Extracts the path part of the URL, without query and fragment
                if ((one as ArrayList<*>).isNotEmpty()) {
                    val url = two as ParsedUrl
                    val pathStart = url.urlString.indexOf('/', url.protocol.name.length + 3)
                    if (pathStart != -1) {
                        val text = url.urlString
                        val pathEnd = text.indexOfAny(charArrayOf('?', '#'), pathStart)
                        if (pathEnd == -1) {
                            // With no query or fragment, everything from the slash to the end is
                            // the path.
                            return text.substring(pathStart)
                        }
                        return text.substring(pathStart, pathEnd)
                    }
                }
                ""
            }

            26 -> {
                val session = one as CaptureSession
                val executor = session.executor()
                // The result is delivered on the session's own executor, so it runs off the
                // calling thread unless that executor runs tasks inline.
                executor.execute(DeferredCall(session, 19, two as CaptureResult))
                Unit
            }

            27 -> {
                val offset = (two as ScrollSettings).offset
                val handler = ScrollHandler(one as PointerTarget, offset)
                val entry = ModifierEntry(handler, null, 6)
                // The handler and its entry refer to each other, so this back link is set before
                // the entry is returned.
                handler.entry = entry
                entry
            }

            else -> {
                val config = FieldConfig()
                val enabled = ((one as MutableValueHolder<*>).value as ScrollSettings).enabled
                // enabled is copied only when the current page's environment level is at least 2;
                // at level 1 the config keeps its default whatever enabled says.
                if ((PageRegistry.current() as Page).environment.level >= 2) {
                    config.enabled = enabled
                }
                ModifierEntry(config, ScrollObserver(two as ScrollCallback, 0), 2)
            }
        }
    }
}
