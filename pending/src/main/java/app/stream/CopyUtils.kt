/*
 * Copies one byte channel into a new channel from a writer coroutine and reports running byte
 * counts as it goes. It also unwraps chains of CancellationException to find an underlying cause.
 */
package app.stream

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.readAvailable
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import io.sentry.util.g_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kyc.ProgressReporter
import l8.a_2

@JvmField
val copyLock = g_2()

@JvmField
val readLock = g_2()

@JvmField
val writeLock = g_2()

@JvmField
val closeLock = g_2()

@JvmField
val flushLock = g_2()

fun ByteReadChannel.copyChannel(
    context: CoroutineContext,
    totalLength: Long?,
    progressListener: ProgressReporter,
): ByteReadChannel {
    return GlobalScope.writer(context) {
        val pool = a_2.a
        val buffer = pool.z()
        try {
            var progress = 0L
            // readAvailable may return zero or a negative count, so only positive reads are
            // written and counted.
            while (!this@copyChannel.isClosedForRead) {
                val read = this@copyChannel.readAvailable(buffer, 0, buffer.size)
                if (read > 0) {
                    channel.writeFully(buffer, 0, read)
                    progress += read
                    // Progress is cumulative: reads of 4096 and then 100 bytes report 4096 and
                    // then 4196, and totalLength may be null.
                    progressListener.reportProgress(progress, totalLength)
                }
            }
            val cause = this@copyChannel.closedCause
            // Closing with the source's cause passes a failure on to whoever reads the new
            // channel.
            channel.close(cause)
            // An empty source that closed cleanly still reports once.
            if (cause == null && progress == 0L) {
                progressListener.reportProgress(progress, totalLength)
            }
        } finally {
            // The finally block runs on failure and cancellation too.
            pool.S(buffer)
        }
    }.channel
}

// Returns the first cause that is not a CancellationException, or this if there is none.
fun Throwable.unwrapCancellation(): Throwable {
    var exception: Throwable? = this
    while (exception is CancellationException) {
        // A CancellationException that is its own cause would loop forever, so the original
        // throwable is returned.
        if (exception == exception.cause) {
            return this
        }
        exception = exception.cause
    }
    // If the chain ends in null after cancellations, the original throwable is returned.
    return exception ?: this
}
