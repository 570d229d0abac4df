/*
 * Runs coroutine work through a scope taken from the host, while it keeps its own queues of
 * pending blocks. Each dispatched block or delayed resume is queued under `queueLock`, then a
 * launched coroutine removes and runs it under `removeLock`. Only the caller that removes an entry
 * from its queue runs it. `runExclusive` shares `removeLock`, so it never overlaps with a queued
 * block.
 */
package app.scheduler

import app.dispatch.TaskDispatcher
import app.ui.callbacks.SwitchLambda
import host.CoroutineHost
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.draw.a_2

@OptIn(InternalCoroutinesApi::class, ExperimentalStdlibApi::class)
class HandlerDispatcher(context: CoroutineHost) : CoroutineDispatcher(), Delay {

    /**
     * Removing the dispatcher key means coroutines launched here run on the default dispatcher
     * rather than on any dispatcher the host context carries.
     */
    private val scope = CoroutineScope(
        context.coroutineContext.minusKey(CoroutineDispatcher)
    )
    private var runnableQueue = ArrayDeque<Runnable>()
    private val delayedTasks = ArrayDeque<Runnable>()
    private val queueLock = a_2()

    private var scheduledTasks = ArrayDeque<Runnable>()
    private val removeLock = a_2()

    /**
     * The delayed resume is queued in `delayedTasks` so that it can be withdrawn before its time
     * runs out.
     */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val removeLockRunnable = TaskDispatcher(8, continuation)

        synchronized(queueLock) {
            delayedTasks.addLast(removeLockRunnable)
        }

        val removeEvent = scope.launch {
            delay(timeMillis)
            // 延时到期后，若任务仍在队列中则移除并执行
            synchronized(removeLock) {
                var removed = false
                synchronized(queueLock) {
                    removed = delayedTasks.remove(removeLockRunnable)
                }
                if (removed) {
                    removeLockRunnable.run()
                }
            }
        }
        // The handler built from the delay job, this dispatcher and the queued runnable is called
        // if the continuation is cancelled.
        continuation.invokeOnCancellation(SwitchLambda(removeEvent, this, removeLockRunnable, 3))
    }

    /**
     * If the block has already left `runnableQueue` when the launched coroutine takes the lock, it
     * is not run.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queueLock) {
            runnableQueue.addLast(block)
        }
        scope.launch {
            synchronized(removeLock) {
                var removed = false
                synchronized(queueLock) {
                    removed = runnableQueue.remove(block)
                }
                if (removed) {
                    block.run()
                }
            }
        }
    }

    /**
     * 以互斥方式运行提供的代码块。
     */
    fun runExclusive(block: Function0<*>) {
        synchronized(removeLock) {
            block()
        }
    }
}
