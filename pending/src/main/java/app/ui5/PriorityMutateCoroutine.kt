/*
 * Runs a block under a shared mutex once it has claimed the gesture state's priority slot,
 * cancelling the job that held the slot before.
 */
package app.ui5

import app.ui.actions.Mutex
import atomic.ValueBox
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class PriorityMutateCoroutine(
    val priority: MutatePriority,
    val queue: GestureState,
    val block: suspend (Any?) -> Any?,
    val receiver: Any?
) {

    suspend fun run(scope: CoroutineScope): Any? {
        var priority: PriorityEntry?
        val completeQos = PriorityEntry(this.priority, scope.coroutineContext[Job]!!)
        // The retry loop re-reads the slot until compareAndSet swaps it in; a new priority ranked
        // below the current holder's in enum order throws at once.
        do {
            priority = (queue.mutatorMutex.ref as ValueBox).value as PriorityEntry?
            val previousPriority = priority
            if (previousPriority != null && completeQos.priority < previousPriority.priority) {
                throw MutationPriorityException.HIGHER_PRIORITY
            }
        } while (!queue.mutatorMutex.compareAndSet(priority, completeQos))
        val previousPriority = priority
        if (previousPriority != null) {
            // The previous holder is cancelled only after the swap succeeds, so a failed claim
            // cancels nothing.
            previousPriority.job.cancel(MutationInterruptedException.INTERRUPTED)
        }
        val mutex: Mutex = queue.pendingOperations

        // Locking after cancelling makes this block wait until the interrupted block releases the
        // mutex.
        mutex.lock()
        try {
            return this.block(receiver)
        } finally {
            // The slot is cleared only if it still holds this entry, so a newer claimant is not
            // erased.
            queue.mutatorMutex.compareAndSet(completeQos, null)
            mutex.unlock(null)
        }
    }
}
