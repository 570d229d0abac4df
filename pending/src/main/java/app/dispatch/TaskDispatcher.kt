/*
 * Runs one job against the single target given at construction, with the job chosen by kind. Each
 * branch casts target to the type it expects, so the kind and the target must match or run() fails
 * with a cast exception. Each branch reads and updates only its own target's fields or static
 * calls. The jobs include rescheduling an animation frame, flushing and clearing buffers, and
 * forwarding results to callbacks. Kind 7 drains a legacy on-disk event queue in batches, sending
 * each batch and deleting the entries that were sent.
 */
package app.dispatch

import android.app.Activity
import android.os.SystemClock
import android.os.Trace

import androidx.core.app.FrameMetricsAggregator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import async.PendingWork
import com.posthog.PostHogEvent
import com.posthog.android.internal.PostHogLifecycleObserverIntegration
import com.bribenex.hk.view.KRLoopVideoView
import delivery.LegacyQueueFlusher
import emoji.EmojiMetadata
import errors.CredentialFailure

import io.sentry.H1_2
import io.sentry.SentryLevel
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.ndk.NativeScope

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import java.util.concurrent.TimeUnit

import mapping.FileMapping
import metadata.MetadataParser
import metrics.FrameListener
import passkey.PasskeyRequest
import replay.ReplaySession
import scheduling.RefreshController
import scheduling.TaskQueue
import session.SessionState
import signin.SignInRequest
import storage.EventSender
import storage.EventTypeToken
import storage.HttpException
import storage.QueueFile
import storage.QueueFileIterator
import support.MetricsHolder
import support.QueueFileBuilder
import timing.TickSource
import tracking.CounterRegistry
import tracking.EventBatcher
import tracking.EventTask
import typeface.TypefaceBuilder
import util.TraceSections

class TaskDispatcher(val kind: Int, val target: Any?) : Runnable {

    /**
     * Always selects kind 18, so run() takes the branch that stamps the watchdog's time and resets
     * its flag.
     */
    constructor(watchdog: io.sentry.android.core.a_2, tickSource: TickSource) : this(18, watchdog)

    override fun run() {
        when (kind) {
            0 -> {
                val drawable = target as SpinnerDrawable
                // When running is false nothing is rescheduled, so the animation stops after the
                // current frame.
                if (drawable.running) {
                    val step = drawable.step
                    drawable.angle += step
                    // With a step of 30 the angle goes 0, 30, …, 330. The next step reaches 360,
                    // which exceeds 330, so the angle wraps to 0.
                    if (drawable.angle > 360f - step) {
                        drawable.angle = 0f
                    }
                    drawable.invalidateSelf()
                    // The next frame is scheduled frameDelay ms after the current uptime, so
                    // frames repeat until running is cleared.
                    val j = SystemClock.uptimeMillis() + drawable.frameDelay
                    drawable.scheduleSelf(drawable.frameRunnable, j)
                }
            }
            1 -> {
                // nothing to do
            }
            2 -> {
                val batcher = target as EventBatcher
                // The flag is cleared first so a later event can schedule a new flush. The list is
                // snapshotted and then replaced, so events arriving afterwards go to the fresh
                // list rather than the posted batch.
                batcher.flushScheduled = false
                val list = batcher.pendingEvents.toList()
                batcher.pendingEvents = ArrayList()
                // The snapshot is handed to an EventTask of kind 0 posted on TaskQueue, so the
                // events are handled in that task.
                TaskQueue.post(EventTask(0, list))
            }
            3 -> {
                val registry = target as CounterRegistry
                // iterate over a copy so entries can be removed from the live map
                for ((key, value) in registry.counters.toMap()) {
                    // Counters at zero or below are dropped. pruneScheduled is reset only after
                    // the sweep, so another prune can then be requested.
                    if (value.count <= 0) {
                        registry.counters.remove(key)
                    }
                }
                registry.pruneScheduled = false
            }
            4 -> {
                val postHogLifecycleObserverIntegration = target as PostHogLifecycleObserverIntegration
                postHogLifecycleObserverIntegration.j.a(postHogLifecycleObserverIntegration)
            }
            5 -> {
                val replayCache = target as ReplaySession
                replayCache.buffer.clear()
                replayCache.config.logger.log("Replay buffer cleared")
            }
            6 -> {
                val sessionState = target as SessionState
                (sessionState.pendingAction as DeferredAction).perform()
            }
            7 -> {
                // Sends the events left in the legacy queue file in batches, removing the sent ones.
                val replayQueueProcessor = target as LegacyQueueFlusher
                // Nothing is read or sent while a network status reports disconnected. A null
                // status is treated as connected.
                val replayIntegration = replayQueueProcessor.config
                val networkStatus = replayIntegration.networkStatus
                val serializer = replayIntegration.logger
                if (networkStatus != null && !networkStatus.isConnected()) {
                    serializer.log("Network isn't connected.")
                } else {
                    val replaysDirectory = replayIntegration.legacyStoragePath
                    // A null storage path means there is no legacy queue to flush. The file
                    // checked is the queue name plus ".tmp" inside that directory.
                    if (replaysDirectory != null) {
                        val file = File(replaysDirectory)
                        val legacyFile = File(file, "${replayIntegration.queueName}.tmp")
                        if (io.sentry.config.a_2.y(legacyFile, replayIntegration)) {
                            var tapeFile: QueueFile? = null
                            try {
                                val builder = QueueFileBuilder(legacyFile)
                                // The builder is set to the legacy format before build, so the
                                // existing file is opened in that layout.
                                builder.legacyFormat = true
                                tapeFile = builder.build()
                                // Each pass reads from the head with a fresh iterator and stops
                                // after batchSize parsed events. For example, with batchSize 3 and
                                // 5 parsable entries, pass one sends and removes 3 and pass two
                                // sends and removes the last 2, after which size is 0.
                                while (tapeFile.size != 0) {
                                    val ongoingBatch = ArrayList<PostHogEvent>()
                                    val iterator = QueueFileIterator(tapeFile)
                                    // counter counts only events that parsed. Exactly that many
                                    // head entries are removed after a send.
                                    var counter = 0
                                    while (iterator.hasNext()) {
                                        val rawEvent = iterator.next() as ByteArray
                                        val fis = ByteArrayInputStream(rawEvent)
                                        try {
                                            fis.use {
                                                val eventSerializer = replayIntegration.serializer()
                                                val reader = it.bufferedReader()
                                                val replayEvent = eventSerializer.json.fromJson(reader, EventTypeToken().type) as PostHogEvent?
                                                if (replayEvent != null) {
                                                    ongoingBatch.add(replayEvent)
                                                    counter++
                                                } else {
                                                    // A null parse result goes to discard with no cause.
                                                    // A thrown parse error goes there with its
                                                    // exception.
                                                    replayQueueProcessor.discard(iterator, null)
                                                }
                                            }
                                        } catch (e: Throwable) {
                                            replayQueueProcessor.discard(iterator, e)
                                        }
                                        // The size check follows each entry, so a batch holds at
                                        // most batchSize events.
                                        if (ongoingBatch.size >= replayIntegration.batchSize) {
                                            break
                                        }
                                    }
                                    // If every entry was discarded, the batch is empty and nothing
                                    // is sent or removed.
                                    if (!ongoingBatch.isEmpty()) {
                                        // envelope decides whether the sent entries are removed.
                                        // It stays true on success and on unexpected errors. It is
                                        // true for HTTP status 400 or higher and false below 400.
                                        // For I/O errors it is the negation of the a_2.E check.
                                        var envelope = true
                                        var failure: Throwable? = null
                                        try {
                                            (replayQueueProcessor.sender as EventSender).send(ongoingBatch)
                                        } catch (e: HttpException) {
                                            envelope = e.statusCode >= 400
                                            failure = e
                                        } catch (ioe: IOException) {
                                            envelope = !io.sentry.config.a_2.E(ioe)
                                            failure = ioe
                                        } catch (e: Throwable) {
                                            failure = e
                                        }
                                        if (envelope) {
                                            for (i in 1..counter) {
                                                // If the file runs out of entries before counter
                                                // removals, the file is passed to a_2.t and removal
                                                // stops. Any other removal error is only logged, and
                                                // the loop continues.
                                                try {
                                                    tapeFile.removeFirst()
                                                } catch (e: NoSuchElementException) {
                                                    io.sentry.config.a_2.t(legacyFile, replayIntegration)
                                                    break
                                                } catch (e: Throwable) {
                                                    serializer.log("Error deleting file: $e.")
                                                }
                                            }
                                        }
                                        // Rethrowing after the removal step ends the outer loop,
                                        // and the outer catch logs the error, so a failed send
                                        // stops this flush.
                                        if (failure != null) {
                                            throw failure
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                serializer.log("Flushing legacy events failed: $e.")
                            } finally {
                                // The queue file is closed in every outcome, and any close error
                                // is ignored.
                                try {
                                    tapeFile?.close()
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val replayCacheProducer = target as PendingWork
                // Cancels the pending work without giving a cause.
                replayCacheProducer.cancel(null)
            }
            9 -> {
                val userManager = target as RefreshController
                userManager.refresh(false)
            }
            10 -> {
                val request = target as SignInRequest
                // Both credential branches report the same failure, with code 2, through the
                // request's callback rather than by throwing.
                request.callback().onError(CredentialFailure("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 2))
            }
            11 -> {
                val request = target as PasskeyRequest
                request.callback().onError(CredentialFailure("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context.", 2))
            }
            12 -> {
                val holder = target as androidx.activity.k_2
                val runnable = holder.i
                // The stored runnable runs at most once, because it is cleared after running. If
                // it throws, it stays stored.
                if (runnable != null) {
                    runnable.run()
                    holder.i = null
                }
            }
            13 -> androidx.activity.o_2.a(target as androidx.activity.o_2)
            14 -> {
                // Loads the emoji font and builds its metadata, then reports the result to the callback.
                val loader = target as androidx.emoji2.text.o_2
                // If the loader has no callback, nothing is loaded. The check holds loader.d so
                // that it reads the current value.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = loader.c()
                    val int = fontInfo.resultCode
                    if (int == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which the outer catch
                    // reports through onFailed.
                    if (int != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($int)")
                    }
                    val metadataRepo = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val fonts = arrayOf(fontInfo)
                        TraceSections.begin("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceBuilder.impl.createFromFonts(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        // The font file is mapped from the font's uri. A missing mapping or a null
                        // typeface aborts the load as a failure.
                        val buffer = FileMapping.map(loader.a, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataParser.parse(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock rather than reusing the earlier
                    // check, so a null callback at this point is skipped.
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.onLoaded(metadataRepo)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        callback?.onFailed(e)
                    }
                    loader.b()
                }
            }
            15 -> {
                val processLifecycleOwner = target as ProcessLifecycleOwner
                val resumedCount = processLifecycleOwner.i
                val registry = processLifecycleOwner.m
                // ON_PAUSE is dispatched when resumedCount is 0, and it sets j. ON_STOP follows
                // only when h is also 0 and j is set, so pause always comes before stop.
                if (resumedCount == 0) {
                    processLifecycleOwner.j = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (processLifecycleOwner.h == 0 && processLifecycleOwner.j) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    processLifecycleOwner.k = true
                }
            }
            16 -> {
                // Delegates to the view class's static scheduled-load routine, passing this view.
                KRLoopVideoView.runScheduledLoad(target as KRLoopVideoView)
            }
            17 -> {
                // deletes files older than five minutes before the reference time
                val directory = target as File
                val files = directory.listFiles()
                // listFiles returns null when the path is not a readable directory, and then
                // nothing is deleted. With a reference time of 1,000,000 ms the cutoff is 700,000,
                // so a file modified at 650,000 is deleted and one modified at 800,000 is kept.
                if (files != null) {
                    for (file in files) {
                        val timestamp = file.lastModified()
                        if (timestamp < H1_2.f - TimeUnit.MINUTES.toMillis(5)) {
                            io.sentry.util.b_2.f(file)
                        }
                    }
                }
            }
            18 -> {
                val watchdog = target as io.sentry.android.core.a_2
                watchdog.o = SystemClock.uptimeMillis()
                watchdog.p.set(false)
            }
            19 -> {
                val holder = target as MetricsHolder
                // Obtains the aggregator through the holder's loader, then walks the aggregator's
                // activity list.
                val frameMetricsAggregator = (holder.aggregatorLoader as io.sentry.util.f_2<*>).a() as FrameMetricsAggregator
                val internalAggregator = frameMetricsAggregator.a
                val windows = internalAggregator.activities as ArrayList<*>
                // Walking from the end lets removeAt(i) run without shifting entries not yet
                // visited. Each entry whose activity is still reachable has the frame listener
                // removed from its window and is dropped from the list.
                for (i in (windows.size - 1) downTo 0) {
                    val window = windows[i] as WeakReference<*>
                    val activity = window.get() as Activity?
                    if (window.get() != null) {
                        activity!!.window.removeOnFrameMetricsAvailableListener(internalAggregator.frameListener as FrameListener)
                        windows.removeAt(i)
                    }
                }
            }
            20 -> {
                val integration = target as io.sentry.android.core.i_2
                integration.h(true)
            }
            21 -> {
                val tombstonePolling = target as io.sentry.android.core.u_2
                tombstonePolling.a(true, null)
            }
            22 -> {
                val pool = (target as io.sentry.android.core.m0_2).g
                // Moves each node from the list headed by pool.d onto the recycler's list headed
                // by h, one at a time, which reverses their order. For example, d = A→B→C and h =
                // X end as an empty d and h = C→B→A→X.
                while (true) {
                    val node = pool.d as io.sentry.android.core.k0_2? ?: break
                    pool.d = node.c
                    val recycler = pool.c as io.sentry.android.core.L_2
                    node.c = recycler.h as io.sentry.android.core.k0_2?
                    recycler.h = node
                }
                // Once the list is moved, the pool's e is set to null and a and b are reset to
                // zero.
                pool.e = null
                pool.a = 0
                pool.b = 0
            }
            23 -> {
                val integration = target as SystemEventsBreadcrumbsIntegration
                integration.v(integration.j)
            }
            24 -> {
                val integration = target as AnrProfilingIntegration
                val clock = SystemClock.uptimeMillis()
                // Records the current uptime in l.
                integration.l = clock
            }
            25 -> {
                val modulesLoader = target as io.sentry.internal.modules.f_2
                modulesLoader.a()
            }
            26 -> {
                // This branch needs no target.
                NativeScope.nativeClearAttachments()
            }
            27 -> {
                val cache = target as io.sentry.cache.f_2
                // Only an IOException from obtaining or clearing the queue is caught, and it is
                // logged at ERROR. Other exceptions escape run().
                try {
                    val tapeQueue = cache.b.a() as io.sentry.cache.tape.g_2
                    tapeQueue.clear()
                } catch (ioe: IOException) {
                    cache.a.getLogger().log(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", ioe)
                }
            }
            28 -> {
                val batchProcessor = target as io.sentry.logger.c_2
                // Passes the shutdown timeout, in milliseconds, from the options to the worker's k
                // call.
                val timeout: Long = batchProcessor.i.getShutdownTimeoutMillis()
                val worker = batchProcessor.l
                worker.k(timeout)
            }
            else -> {
                // This fallback repeats kind 28, so any kind not matched above behaves the same
                // way.
                val batchProcessor = target as io.sentry.logger.c_2
                val timeout: Long = batchProcessor.i.getShutdownTimeoutMillis()
                val worker = batchProcessor.l
                worker.k(timeout)
            }
        }
    }
}
