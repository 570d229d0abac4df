/*
 * Runs one of twenty-two small actions, picked by an integer selector, on values held in three
 * untyped slots: navigation steps, flow-store actions, a file download, image loading,
 * render-module binding, a layout pass and executor hand-offs. Each branch of invoke casts the
 * slots to the types it needs, so a slot of the wrong type for its selector throws
 * ClassCastException only when the dispatcher is invoked, not when it is built. The secondary
 * constructors fill the slots in the order their branches expect. Most branches return Unit; a few
 * return the object they build or the result of the call they make.
 */
package app.dispatch

import android.view.View
import android.view.Window
import app.auth3.DeleteAccountAction
import app.auth3.DeleteAccountState
import app.auth3.ForgotPwdAction
import app.auth3.ForgotPwdState
import app.auth3.LoginMethod
import app.auth3.RecoveryMethod
import app.auth3.RegisterAction
import app.auth3.RegisterState
import app.auth3.ResetMode
import app.auth8.StateHolder
import app.auth8.WebContentSpec
import app.card2.ApplyCardAction
import app.card2.ApplyCardState
import app.card2.CardStep
import app.credentials.Credential
import app.credentials.CredentialCallback
import app.flows.ChangeEmailAction
import app.flows.ChangeEmailState
import app.flows.CodeType
import app.jalderel.bridge.LayoutPhase
import app.jalderel.bridge.MeasureNode
import app.jalderel.bridge.MeasurePass
import app.jalderel.bridge.MeasureScope
import app.jalderel.bridge.NodeEntry
import app.jalderel.bridge.NodeModifier
import app.jalderel.bridge.Remeasurer
import app.notification.IntervalItemProvider
import app.notification.IntervalListScope
import app.notification.LazyListIntervalScope
import app.notification.LazyListState
import app.scroll.ScrollRequest
import app.screen.DeferredAction
import app.task.TaskManager
import app.txn.TxnItem
import app.ui.pager.PagerNode
import app.ui.pager.PagerReset
import app.ui.pager.PagerState
import app.ui.reducer.reset
import app.view.Holder
import bridge.AdapterRegistry
import bridge.ImageLoadOption
import collection.NodeList
import com.bribenex.core.navigation.Route
import com.bribenex.hk.adapter.KRImageAdapter
import com.bribenex.presentation.auth.DeleteAccountStore
import com.bribenex.presentation.auth.ForgotPwdStore
import com.bribenex.presentation.auth.RegisterStore
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.presentation.security.ChangeEmailStore
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.net.HttpURLConnection
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Ref
import jalderel.render.PropertyHandlerHub
import jalderel.render.RenderContext
import jalderel.render.RenderContextImpl
import jalderel.render.RenderExport
import jalderel.render.RenderHost
import jalderel.render.RenderViewImpl
import navigation.AccountStore
import render.error.RenderError
import render.module.RenderModuleExport
import render.view.RenderViewRegistry
import replay.ReplayMonitor
import replay.SessionTask
import result.ResultCallback
import snapshot.ValueState
import state.MutableStateHolder
import state.ObservableState
import version.SemanticVersion
import work.ResultTask

/**
 * The meaning of primary, secondary and tertiary is set entirely by selector, and the object can
 * be invoked again with the same slots.
 */
class ActionDispatcher3(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val selector: Int,
) : () -> Any? {

    /**
     * The module argument is not kept. The URL, path and callback go into the three slots with
     * selector 6, so invoking runs the download branch.
     */
    constructor(
        module: TaskManager,
        downloadUrl: String,
        path: String,
        callback: DispatchFunction,
    ) : this(downloadUrl, path, callback, 6)

    /**
     * The adapter goes first and the option second because branch 13 reads them in that order.
     */
    constructor(
        option: ImageLoadOption,
        adapter: KRImageAdapter,
        callback: (Any?) -> Unit,
    ) : this(adapter, option, callback, 13)

    /**
     * The casts to generic holders and function types cannot be checked at runtime, so a wrong
     * type argument surfaces later, where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? = when (selector) {
        // Nothing is loaded when the host has no render context. Because dispatcher() is nullable,
        // the call is also skipped when that returns null.
        0 -> {
            val host = primary as PageHost
            val renderContext: RenderContext? = host.jalderelRenderContext
            if (renderContext != null) {
                (renderContext as RenderContextImpl).dispatcher()?.G(
                    secondary as ImageLoadOption,
                    host.params,
                    tertiary as (Any?) -> Unit,
                )
            }
            Unit
        }

        1 -> {
            val single = secondary as TxnItem
            val components = tertiary as String
            // The route pairs the item's platform order id with the string held in tertiary.
            val detail = Route.TxnDetail(single.platformOrderId, components)
            (primary as AccountStore).navigate(detail)
            Unit
        }

        2 -> {
            // A true flag queues deferred action 22 on the pager's handler, which does nothing if
            // that handler is null. A false flag goes back instead.
            if ((tertiary as MutableStateHolder<Boolean>).value) {
                val handler = (primary as PagerNode).handler
                handler?.enqueue(DeferredAction(22, handler))
            } else {
                (secondary as AccountStore).back()
            }
            Unit
        }

        3 -> {
            val pager = primary as MutableStateHolder<PagerState>
            pager.value = pager.value.reset(PagerReset)
            (secondary as MutableStateHolder<Boolean>).value = false
            val counter = tertiary as MutableStateHolder<Number>
            // The counter is stored as a Number, so it is truncated to Int before the increment.
            // For example, 4 becomes 5, and 2.7 also becomes 3.
            counter.value = counter.value.toInt() + 1
            Unit
        }

        4 -> {
            val creation = secondary as WebContentSpec
            val parts = primary as StateHolder
            // The session id is recorded before going back, so it is already set when the previous
            // screen resumes.
            parts.counter.set(creation.sessionId)
            (tertiary as AccountStore).back()
            Unit
        }

        5 -> {
            // The result of the request reaches the caller only through the callback in tertiary.
            TaskManager.request(
                secondary as String,
                null,
                tertiary as (Any?) -> Unit,
            )
            Unit
        }

        // Downloads the response body into the file at path; the callback gets the path, or null on an HTTP error.
        6 -> {
            // The handles start as null so the finally block can close exactly what was opened
            // before any failure.
            var url: HttpURLConnection? = null
            var input: InputStream? = null
            var output: FileOutputStream? = null
            var error: InputStream? = null
            // The flag is set just before each callback call. An exception thrown by the callback
            // itself, or by the later error-stream read, therefore does not make the catch block
            // call it a second time.
            var notified = false
            val downloadUrl = primary as String
            val path = secondary as String
            val callback = tertiary as DispatchFunction
            try {
                // If the returned connection is not an HttpURLConnection, the cast throws, and the
                // catch block hands null to the callback.
                url = TaskManager.openConnection(downloadUrl, "GET", null) as HttpURLConnection
                // Connect and read timeouts are in milliseconds, so each is 30 seconds.
                url.setConnectTimeout(30000)
                url.setReadTimeout(30000)
                url.setUseCaches(false)
                url.setDoInput(true)
                url.setRequestMethod("GET")

                // Only 2xx counts as success. A 204 writes an empty file and still reports the
                // path, while a 304 takes the error path.
                if (url.getResponseCode() in 200..299) {
                    val bufferedInput = BufferedInputStream(url.getInputStream())
                    input = bufferedInput
                    val fileOutput = FileOutputStream(File(path))
                    output = fileOutput
                    // The file is copied in 2048-byte chunks. Only count bytes are written from
                    // each read because the last chunk is usually partial, and -1 marks the end of
                    // the stream.
                    val buffer = ByteArray(2048)
                    while (true) {
                        val count = bufferedInput.read(buffer)
                        if (count == -1) break
                        fileOutput.write(buffer, 0, count)
                    }
                    fileOutput.flush()
                    notified = true
                    // The callback runs after the flush but before the streams are closed in
                    // finally.
                    callback.invoke(path)
                } else {
                    notified = true
                    callback.invoke(null)
                    // The error body is read only after the callback has already received null, so
                    // it affects only the log message.
                    error = url.getErrorStream()
                    val message = "download file error: " + TaskManager.readStream(error)
                    AdapterRegistry.logAdapter?.error("KRNetworkModule", message)
                }
            } catch (e: Exception) {
                // When an exception is thrown before the callback has run, it gets null; the
                // failure is also logged.
                AdapterRegistry.logAdapter?.error("KRNetworkModule", "Network module error: $e")
                if (!notified) callback.invoke(null)
            } finally {
                // An IOException from closing is logged and not rethrown, so the callback's result
                // stands.
                try {
                    input?.close()
                    output?.close()
                    error?.close()
                    url?.disconnect()
                } catch (e: IOException) {
                    AdapterRegistry.logAdapter?.error("KRNetworkModule", "Network module close error: $e")
                }
            }
            Unit
        }

        7 -> {
            val monitor = primary as ReplayMonitor
            val view = secondary as View
            val window = tertiary as Window
            // The session task (code 2) is submitted only while the monitor is enabled and its
            // configured SDK name differs from the one excluded here.
            if (monitor.enabled && monitor.config.sdkName != "posthog-flutter") {
                (monitor.executor.value as ScheduledExecutorService).submit(
                    SessionTask(monitor, view, window, 2)
                )
            }
            Unit
        }

        // Looks up the module export by name and binds it to the host's render context.
        8 -> {
            val registry = secondary as RenderViewRegistry
            // If the reference is null or has been cleared, result stays null, and null is what
            // gets published below.
            val hostRef: Reference<*>? = registry.hostRef
            val name = tertiary as String
            var context: RenderContext? = null
            var result: Any? = null
            if (hostRef != null) {
                val host = hostRef.get() as RenderHost?
                if (host != null) {
                    val exports: RenderExport? = (host as RenderViewImpl).jalderelRenderExport
                    if (exports != null) {
                        // A missing factory, or one that returns null, throws RenderError code 16
                        // out of invoke. In that case neither the ObjectRef nor componentExports
                        // is updated.
                        val factory = (exports as PropertyHandlerHub).eventHandlers[name] as (() -> Any?)?
                        val moduleExport = factory?.invoke() as RenderModuleExport?
                            ?: throw RenderError("can not find moduleExport, name: $name", 16)
                        // The context is resolved again through the same registry reference, and
                        // the setter receives null if that host is gone.
                        val contextRef: Reference<*>? = registry.hostRef
                        if (contextRef != null) {
                            val contextHost = contextRef.get() as RenderHost?
                            if (contextHost != null) {
                                context = (contextHost as RenderViewImpl).jalderelRenderContext
                            }
                        }
                        moduleExport.setJalderelRenderContext(context)
                        result = moduleExport
                    }
                }
            }
            (primary as Ref.ObjectRef<Any?>).element = result
            registry.componentExports[name] = result
            Unit
        }

        // Saves each child's place order, re-runs the lookahead pass, then notifies children that were not placed again.
        9 -> {
            val node = primary as MeasureNode
            val measureScope: MeasureScope = node.scope
            // The counter is reset so that placements made during this pass are numbered from 0.
            measureScope.nextPlaceOrder = 0
            val children = measureScope.owner.children()
            val childCount = children.size
            if (childCount > 0) {
                val content = children.content
                var i = 0
                // Every child is first marked unplaced with the Int.MAX_VALUE sentinel, and its
                // last order is saved. Only children placed again during the flush get a real
                // order back.
                do {
                    val child = (content[i] as NodeEntry).delegate.measureNode!!
                    child.previousPlaceOrder = child.placeOrder
                    child.placeOrder = Int.MAX_VALUE
                    // Placement use from inside a layout block is dropped, so it holds after this
                    // pass only if the pass sets it again.
                    if (child.usage == LayoutPhase.InLayoutBlock) {
                        child.usage = LayoutPhase.NotUsed
                    }
                } while (++i < childCount)
            }

            val nodeScope: MeasureScope = node.scope
            val flagged = nodeScope.owner.children()
            val flaggedCount = flagged.size
            if (flaggedCount > 0) {
                val content = flagged.content
                var i = 0
                do {
                    val child = (content[i] as NodeEntry).delegate.measureNode!!
                    // Each child starts the pass unused. Children the pass touches set this flag
                    // again.
                    child.flags().usedInPass = false
                } while (++i < flaggedCount)
            }

            val lookaheadPass: MeasurePass? = node.coordinator().lookaheadPass
            val scope = tertiary as MeasureScope
            // Before the flush, the lookahead pass's dirty flag is copied onto the pass of each
            // child modifier found through the tertiary scope.
            if (lookaheadPass != null) {
                val dirty = lookaheadPass.dirty
                val modifiers = scope.owner.childList() as NodeList
                val count = modifiers.vector.size
                for (i in 0 until count) {
                    val pass = ((modifiers.get(i) as NodeEntry).chain.head as NodeModifier).pass()
                    if (pass != null) {
                        pass.dirty = dirty
                    }
                }
            }
            (secondary as Remeasurer).lookahead().flush()
            // The lookahead pass is read again after the flush rather than reused, and the dirty
            // flags are cleared only if it is still present.
            if (node.coordinator().lookaheadPass != null) {
                val modifiers = scope.owner.childList() as NodeList
                val count = modifiers.vector.size
                for (i in 0 until count) {
                    val pass = ((modifiers.get(i) as NodeEntry).chain.head as NodeModifier).pass()
                    if (pass != null) {
                        pass.dirty = false
                    }
                }
            }

            val placed = nodeScope.owner.children()
            val placedCount = placed.size
            if (placedCount > 0) {
                val content = placed.content
                var i = 0
                do {
                    val child = (content[i] as NodeEntry).delegate.measureNode!!
                    val previous = child.previousPlaceOrder
                    val current = child.placeOrder
                    // A child is detached only when it had a real order before and holds the
                    // sentinel now. Previous 3 and current MAX is detached. MAX and MAX was
                    // unplaced both times and is left alone. 3 and 1 was reordered and is kept.
                    if (previous != current && current == Int.MAX_VALUE) {
                        child.onDetached()
                    }
                } while (++i < placedCount)
            }

            val updated = nodeScope.owner.children()
            val updatedCount = updated.size
            if (updatedCount > 0) {
                val content = updated.content
                var i = 0
                do {
                    val child = (content[i] as NodeEntry).delegate.measureNode!!
                    // This pass's use is saved so the next pass can compare against it.
                    child.flags().previouslyUsed = child.flags().usedInPass
                } while (++i < updatedCount)
            }
            Unit
        }

        // The runnable is built with code 16, and tertiary is passed without a cast. The branch
        // returns whatever execute returns.
        10 -> (primary as Executor).execute(
            TaskRunnable2(
                secondary as Credential,
                16,
                tertiary
            )
        )

        // This branch matches the one above but uses code 17 and a callback cast to
        // CredentialCallback.
        11 -> (primary as Executor).execute(
            TaskRunnable2(
                secondary as Credential,
                17,
                tertiary as CredentialCallback
            )
        )

        // The credential and result callback run later on the executor, wrapped as result task 1.
        12 -> (primary as Executor).execute(
            ResultTask(secondary as Credential, tertiary as ResultCallback, 1)
        )

        13 -> {
            val adapter = primary as KRImageAdapter
            // The branch returns whatever loadImage returns.
            KRImageAdapter.loadImage(secondary as ImageLoadOption, adapter, tertiary as (Any?) -> Unit)
        }

        14 -> {
            val scope = (primary as ObservableState).value as IntervalListScope
            val state = secondary as LazyListState
            // The version comes from the prefetch state's source value and may be null. It is
            // paired with the current interval scope in the holder.
            val version = (state.prefetchState.source as ValueState).value as SemanticVersion?
            val holder = Holder(version, scope)
            IntervalItemProvider(
                state,
                scope,
                tertiary as LazyListIntervalScope,
                holder
            )
        }

        15 -> {
            val step = tertiary as MutableStateHolder<DeleteAccountState>
            // A finished deletion ignores the call. At the CODE step the call goes back, and at
            // any other step it sends the store's action.
            if (!step.value.done) {
                if (step.value.step == LoginMethod.CODE) {
                    (primary as AccountStore).back()
                } else {
                    (secondary as DeleteAccountStore).sendAction(DeleteAccountAction)
                }
            }
            Unit
        }

        16 -> {
            val data = tertiary as MutableStateHolder<ForgotPwdState>
            // At the VERIFY step the call goes back; at every other step it asks the store to act.
            if (data.value.step == ResetMode.VERIFY) {
                (primary as AccountStore).back()
            } else {
                (secondary as ForgotPwdStore).sendAction(ForgotPwdAction)
            }
            Unit
        }

        17 -> {
            val data = tertiary as MutableStateHolder<RegisterState>
            // At the EMAIL step the call goes back; at every other step it sends the register
            // action.
            if (data.value.step == RecoveryMethod.EMAIL) {
                (primary as AccountStore).back()
            } else {
                (secondary as RegisterStore).sendAction(RegisterAction)
            }
            Unit
        }

        // The request is built from the current values of the two holders and from the number that
        // tertiary returns, truncated to Int. For example, 3.9 becomes 3.
        18 -> ScrollRequest(
            (primary as MutableStateHolder<ScrollConfig>).value,
            (secondary as MutableStateHolder<(Any?) -> Unit>).value,
            ((tertiary as () -> Any?).invoke() as Number).toInt(),
        )

        19 -> {
            val data = tertiary as MutableStateHolder<ApplyCardState>
            // Unlike the flows above, the SUPPLEMENT step sends the action, and every other step
            // goes back.
            if (data.value.step == CardStep.SUPPLEMENT) {
                (primary as ApplyCardStore).sendAction(ApplyCardAction)
            } else {
                (secondary as AccountStore).back()
            }
            Unit
        }

        20 -> {
            val message = primary as String
            val failure = tertiary as MutableStateHolder<Boolean>
            failure.value = true
            if (message.startsWith("https://")) {
                (secondary as () -> Any?).invoke()
            }
            Unit
        }

        else -> {
            // Any selector outside 0 to 20, including a negative one, lands here. At the NEW_CODE
            // step it sends the change-email action; otherwise it goes back.
            val data = tertiary as MutableStateHolder<ChangeEmailState>
            if (data.value.step == CodeType.NEW_CODE) {
                (primary as ChangeEmailStore).sendAction(ChangeEmailAction)
            } else {
                (secondary as AccountStore).back()
            }
            Unit
        }
    }
}
