/*
 * Drains a signal channel and, for each signal, sends snapshot apply notifications on the owning
 * context thread. It runs the work directly when already on that thread and queues it otherwise.
 */
package app.draw

import androidx.compose.runtime.snapshots.Snapshot
import app.compose.dispatch.PagerTaskQueue
import app.context2.ContextHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

class ChannelConsumer(private val channel: Channel<Unit>) {

    suspend fun consume() {
        // consumeEach suspends until the channel is closed and cancels the channel when it
        // finishes or fails.
        channel.consumeEach {
            val task = { Snapshot.sendApplyNotifications() }
            if (ContextHolder.onContextThread.get() == true) { // already on the owning thread -> run directly
                task()
            } else {
                // Queued work runs later, so the notification is not sent synchronously with the
                // signal.
                PagerTaskQueue.enqueue({ task() }, "")
            }
        }
    }

}
