/*
 * Stand-in for the analytics SDK's session replay (can't be had here): replay events wait in a file
 * buffer while a session is closed and move to the send queue once the replay is ready.
 */
package app.replay

import app.config.SdkConfig
import com.google.gson.reflect.TypeToken
import com.posthog.PostHogEvent
import java.io.File

class SessionReplayRecorder(val config: SdkConfig, val bufferStore: ReplayBuffer) {
    var replayState: ReplaySession? = null
    val pendingEvents: MutableList<PostHogEvent> = ArrayList()
    /** Buffered event files handed on for sending, oldest first. */
    val queue: MutableList<File> = ArrayList()

    fun migrateBufferToQueue() {
        synchronized(bufferStore.lock) {
            bufferStore.fileNames.forEach { queue.add(File(bufferStore.directory, it)) }
            bufferStore.fileNames.clear()
        }
    }
}

/** One file per buffered event, in [directory]. */
class ReplayBuffer(val directory: File, val config: SdkConfig) {
    val lock = Any()
    val fileNames = ArrayList<String>()

    fun depth(): Int = synchronized(lock) { fileNames.size }
}

/** The replay session; while it is closed, events go to the file buffer. */
class ReplaySession(val payload: ReplayState) {
    @Volatile var closed = false

    fun isClosed(): Boolean = closed
}

class ReplayState(val config: SdkConfig) {
    val lock = Any()
    var stopped = false
    @Volatile var ready = false

    fun flush(recorder: SessionReplayRecorder) {
        recorder.migrateBufferToQueue()
    }
}

/** The JSON type events are written to buffer files with. */
class ReplayEventTypeToken : TypeToken<PostHogEvent>()
