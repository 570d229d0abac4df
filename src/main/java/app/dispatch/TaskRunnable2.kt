/*
 * Runs one of many unrelated small jobs chosen by kind, casting target and payload to the types
 * that branch expects, so a mismatched pair fails with ClassCastException at run time. The
 * branches attach views and listeners, buffer replay events to files, encode a bitmap to a PNG
 * data URL, swap a render page, and forward credential results to callbacks. Others run a payload
 * Runnable under a semaphore or a thread configuration. Any kind outside 0–28 takes the
 * thread-configuration branch.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import app.callbacks.PendingStore
import app.component.ProvidedValue
import app.component.ValueCollector
import app.config.SdkConfig
import app.credentials.CredentialCallback
import app.credentials.CredentialResponse
import app.credentials.errors.CredentialException
import app.credentials.errors.CredentialFailure
import app.credentials.holder.CredentialHolder
import app.credentials.session.SessionHolder
import app.font.FontTarget
import app.identity.UuidGenerator
import app.inject.ValueSource
import app.list.overscroll.OverScrollOffset
import app.network.DispatchLambda
import app.page.RenderPageHost
import app.render.RenderBridge
import app.replay.ReplayEventTypeToken
import app.replay.ReplayState
import app.replay.SessionReplayRecorder
import kotlinx.coroutines.CancellableContinuation
import app.snapshot.DataUrlCallback
import java.util.concurrent.Semaphore as Guard
import app.task.AnchoredPopup
import app.task.GlobalLayoutListener
import app.task.IntentLauncher
import app.threads.ThreadConfig
import app.util.HashUtils
import kotlinx.coroutines.CoroutineDispatcher
import render.draw.ThrottledRunner
import com.posthog.PostHogEvent
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.bribenex.hk.JalderelRenderActivity
import java.io.BufferedWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small deferred tasks, selected by [kind], on [target] with [payload].
 */
class TaskRunnable2(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            // Adds the view at full size (-1 is MATCH_PARENT in both dimensions), gives it focus
            // and installs the focus listener.
            0 -> {
                val content = payload as FocusableContent
                val layoutParams = ViewGroup.LayoutParams(-1, -1)
                (target as Activity).addContentView(content.view, layoutParams)
                content.view.requestFocus()
                content.view.onFocusChangeListener = FocusChangeListener(content, 1)
            }
            1 -> {
                (target as FontTarget).applyTypeface(payload as Typeface)
            }
            2 -> {
                target as KRRecyclerView
                target.Z0?.applyOffset(payload as OverScrollOffset)
            }
            3 -> {
                (target as View).viewTreeObserver.addOnGlobalLayoutListener(payload as GlobalLayoutListener)
            }
            4 -> {
                target as IntentLauncher
                (target.state as Function1<Intent, *>).invoke(payload as Intent)
            }
            // Registers the popup as a global layout listener on its anchor's frame. It then shows
            // the popup at offset (0, 0), but only if it is not already showing and the anchor is
            // attached to a window, since windowToken is null otherwise.
            5 -> {
                target as AnchoredPopup
                (target.mAnchorView.value as FrameLayout).viewTreeObserver.addOnGlobalLayoutListener(target)
                if (target.isShowing.not()) {
                    val anchor = payload as View
                    if (anchor.windowToken != null) {
                        target.showAtLocation(anchor, 0, 0, 0)
                    }
                }
            }
            6 -> {
                // remove both fetches and drops the callbacks for this key, so each registered
                // list is invoked once. An unknown key gives null and nothing runs.
                val listeners = PendingStore.callbacks.remove(target as String) as List<Function1<String, *>>?
                listeners?.forEach { it.invoke(payload as String) }
            }
            7 -> {
                target as SessionReplayRecorder
                // A failure is logged through the replay config's logger rather than rethrown.
                runCatching { (target as SessionReplayRecorder).migrateBufferToQueue() }
                    .onFailure { throwable ->
                        HashUtils.logError(
                            "Session Replay migrateBufferToQueue failed: ",
                            throwable,
                            '.',
                            (payload as ReplayState).config.logger
                        )
                    }
            }
            8 -> {
                target as SessionReplayRecorder
                val event = payload as PostHogEvent
                val session = target.replayState
                // When the session state exists and reports closed, the event is written to disk.
                // Otherwise it is queued in memory, but only if there is no state or the state is
                // ready; in any other case it is dropped.
                if (session != null && session.isClosed()) {
                    val store = target.bufferStore
                    // Each buffered event is written to its own file in the buffer directory
                    val error = runCatching {
                        // Each event gets a fresh UUID-named .event file, and use closes the
                        // stream even if serialization throws.
                        val fileName = UuidGenerator.generate().toString() + ".event"
                        FileOutputStream(File(store.directory as File, fileName)).use { stream ->
                            val serializer = (store.config as SdkConfig).serializer()
                            val writer = BufferedWriter(OutputStreamWriter(stream, Charsets.UTF_8), 8192)
                            serializer.mapper.serialize(event, ReplayEventTypeToken().type, writer)
                            writer.flush()
                        }
                        // The name is recorded under the store lock only after the write
                        // succeeded, so a failed write leaves no entry, just a log line.
                        synchronized(store.lock) {
                            (store.fileNames as ArrayList<String>).add(fileName)
                        }
                    }.exceptionOrNull()
                    error?.let { (store.config as SdkConfig).logger.log("Could not write replay buffer file: $it") }
                    target.config.logger.log("Buffered replay event '${event.event}'. Buffer depth: ${target.bufferStore.depth()}")
                    val state = target.replayState
                    if (state != null) {
                        val replay = state.payload as ReplayState
                        val isStopped = synchronized(replay.lock) { replay.stopped }
                        // Flushes the buffer right away unless replay is stopped (read under its
                        // lock) or not yet ready.
                        if (!isStopped && replay.ready) {
                            replay.flush(target)
                        }
                    }
                } else {
                    val state = target.replayState
                    if (state == null || (state.payload as ReplayState).ready) {
                        target.pendingEvents.add(event)
                    }
                }
            }
            9 -> {
                // Encodes as PNG, which ignores the quality of 100, and uses Base64 flag 2
                // (NO_WRAP) so the data URL has no line breaks. The bitmap is recycled once its
                // bytes are taken, and the callback is posted to the main thread.
                val bitmap = target as android.graphics.Bitmap
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, outputStream)
                val dataUrl = "data:image/png;base64," + Base64.encodeToString(outputStream.toByteArray(), 2)
                bitmap.recycle()
                val callback = payload as Function1<String, Unit>
                Handler(Looper.getMainLooper()).post(DataUrlCallback(callback, dataUrl))
            }
            10 -> {
                (target as ThrottledRunner).runThrottled(payload as Runnable)
            }
            11 -> {
                target as JalderelRenderActivity
                // Skips opening the page once the activity is finishing or destroyed.
                if (!target.isDestroyed && !target.isFinishing) {
                    target.openPage(payload as String)
                }
            }
            12 -> {
                target as JalderelRenderActivity
                // Acts only if the finished host is still the pending one, compared by identity,
                // so a stale host is ignored.
                if (target.pageHost === payload as RenderPageHost) {
                    target.pageHost = null
                    val container = target
                    val oldBridge = container.bridge
                    val oldPage = container.pageLayout
                    // The new bridge and view are installed before the old bridge is sent
                    // DispatchLambda(26) and the old page view is removed from the container.
                    container.bridge = payload.bridge as RenderBridge
                    val view = payload.view as FrameLayout
                    container.pageLayout = view
                    view.isClickable = false
                    view.isFocusable = false
                    oldBridge?.execute(DispatchLambda(26))
                    oldPage?.let { container.hrContainerView.removeView(it) }
                    // Finishes every other still-live activity recorded on the host, skipping
                    // cleared references and this activity.
                    for (weak in payload.activities as List<*>) {
                        val deferredActivity = (weak as WeakReference<*>).get() as JalderelRenderActivity?
                        if (deferredActivity != null && deferredActivity !== target && !deferredActivity.isFinishing) {
                            deferredActivity.finish()
                        }
                    }
                }
            }
            13 -> {
                // Resumes the continuation with Unit on the current thread when its dispatcher is
                // the given one, without posting through the dispatcher.
                with(target as CancellableContinuation<Unit>) { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            }
            14 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$AS0yfz0pVQO1Ewzm5zGeHqWtm6I`(
                    target as CredentialCallback,
                    payload as Exception
                )
            }
            15 -> {
                CredentialProviderPlayServicesImpl.`$r8$lambda$EfEsA0oxTYc7AqOZZSNy2cLCz_o`(
                    target as CredentialCallback,
                    payload as Ref.ObjectRef<*>
                )
            }
            // Kinds 16–24 forward a credential outcome to onResult or onError on the target's
            // callback or client. ObjectRef payloads pass on their element.
            16 -> {
                (target as CredentialCallback).onError(payload)
            }
            17 -> {
                (target as CredentialCallback).onResult(payload as CredentialResponse)
            }
            18 -> {
                (target as CredentialHolder).client.onError(payload as CredentialException)
            }
            19 -> {
                (target as CredentialHolder).client.onResult(payload as CredentialResponse)
            }
            20 -> {
                (target as CredentialHolder).client.onError((payload as Ref.ObjectRef<*>).element)
            }
            21 -> {
                (target as SessionHolder).client.onError(payload as CredentialException)
            }
            22 -> {
                (target as SessionHolder).client.onError((payload as Ref.ObjectRef<*>).element)
            }
            23 -> {
                (target as SessionHolder).client.onResult(payload as CredentialResponse)
            }
            24 -> {
                (target as SessionHolder).client.onError(payload as CredentialFailure)
            }
            25 -> {
                val activity = target as androidx.fragment.app.q_2
                activity.h.a(androidx.activity.h(payload as androidx.activity.E_2, activity))
            }
            26 -> {
                target as ProvidedValue
                payload as ValueSource
                // A second call throws IllegalStateException. Otherwise the pending slot is
                // cleared and the new source is stored, both under the target's lock.
                check(target.provided === ProvidedValue.UNSET) { "provide() can be called only once." }
                val oldSource = synchronized(target) {
                    val pending = target.pending
                    target.pending = null
                    target.provided = payload
                    pending
                }
                oldSource!!
            }
            27 -> {
                target as ValueCollector
                val source = payload as ValueSource
                // Under the target's lock, sources that arrive before values exists are parked in
                // pendingSources. Afterwards, each source is read at once and its value appended.
                synchronized(target) {
                    val values = target.values
                    if (values == null) {
                        target.pendingSources.add(source)
                    } else {
                        values.add(source.get())
                    }
                }
            }
            28 -> {
                val task = payload as Runnable
                target as Guard
                // The permit is released in finally, so a task that throws still frees the
                // semaphore.
                try {
                    task.run()
                } finally {
                    target.release()
                }
            }
            else -> run {
                // Applies the priority and, if set, the StrictMode thread policy to the current
                // thread before running the payload. Both remain in effect on this thread after
                // the task returns.
                target as ThreadConfig
                android.os.Process.setThreadPriority(target.priority)
                target.threadPolicy?.let { policy -> StrictMode.setThreadPolicy(policy) }
                (payload as Runnable).run()
            }
        }
    }
}
