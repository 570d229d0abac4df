/*
 * Serves two separate set-ups, chosen by constructor. One keeps an index in an int state, an
 * offset in a FloatSink and an IndexTracker. The other keeps an executor, a writer callback, a
 * family name, a cache file and data for the platform release. Methods cast the untyped fields
 * back to the types they expect, so each method relies on the constructor that built the instance.
 */
package app.scroll

import android.content.res.AssetManager
import android.os.Build
import app.helper.ComposeHelper
import app.helper.FloatSink
import app.helper.IntSource
import app.tracker.IndexTracker
import app.writer.ResultTask
import app.writer.ScrollConstants
import app.writer.WriterCallback
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor

class ScrollAnchor {
    var callback: Serializable? = null
    val executor: Any?
    val pendingResult: Any?
    val fallbackData: Any?
    var retryPolicy: Any? = null
    var closed = false
    var familyName: Any? = null
    var cacheFile: Any? = null

    constructor(index: Int, offset: Float, state: AnchorState) {
        this.executor = state
        pendingResult = ComposeHelper.intStateOf(index)
        fallbackData = FloatSink(offset)
        retryPolicy = IndexTracker(index, 30, 100)
    }

    constructor(manager: AssetManager, executor: Executor, pendingResult: WriterCallback, familyName: String, cacheFile: File) {
        this.closed = false
        this.executor = executor
        this.pendingResult = pendingResult
        this.familyName = familyName
        this.cacheFile = cacheFile
        val version = Build.VERSION.SDK_INT
        // The data format depends on the platform release; unsupported releases get none.
        fallbackData = if (version <= 34) {
            // For example, SDK 30 yields FOR_API_28 and 33 yields FOR_API_31, while 27 falls to
            // else and gets null.
            when (version) {
                28, 29, 30 -> ScrollConstants.FOR_API_28
                31, 32, 33, 34 -> ScrollConstants.FOR_API_31
                else -> null
            }
        } else {
            null
        }
    }

    fun getStatusCode(): Int {
        return (pendingResult as IntSource).intValue
    }

    @Throws(IOException::class)
    fun openFileDescriptor(manager: AssetManager, rootKey: String): FileInputStream? {
        return try {
            // AssetManager.openFd throws FileNotFoundException for assets stored compressed, and
            // the catch below spots this from the message. Other IOExceptions reach the caller.
            manager.openFd(rootKey).createInputStream()
        } catch (error: FileNotFoundException) {
            val message = error.message
            if (message != null && message.contains("compressed")) {
                (pendingResult as WriterCallback).onCompressed()
            }
            null
        }
    }

    fun notifyResult(flowState: Int, responsePhase: Serializable?) {
        // ResultTask receives this anchor and both values. When it runs depends on executor, which
        // may run it inline or later.
        val task = ResultTask(this, flowState, responsePhase)
        (executor as Executor).execute(task)
    }
}
