/*
 * Publishes keyed events stamped with a local sequence number and the current lease generation,
 * and checks whether an event still belongs to the current lease. Both operations read the lease
 * from the ApiService and return false while it is unauthenticated. The mutex makes the sequence
 * increment and the state update happen together for concurrent publishers.
 */
package app.session2

import app.events.SequencedEvent
import app.session.ApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SequencedEvents(
    private val repository: ApiService
) {
    private val mutex = Mutex()
    private val events = MutableStateFlow<SequencedEvent?>(null)
    private var sequence: Long = 0L

    val eventFlow: StateFlow<SequencedEvent?> = events.asStateFlow()

    suspend fun publish(key: String, flag: Boolean): Boolean {
        val lease = repository.currentState()
        if (!lease.isAuthenticated()) return false

        mutex.withLock {
            // The sequence starts at 0, so the first event is 1, and repeated key and flag values
            // still get distinct numbers.
            val next = sequence + 1L
            sequence = next
            val event = SequencedEvent(
                sequence = next,
                generation = lease.generation,
                key = key,
                flag = flag
            )
            events.value = event
        }
        return true
    }

    suspend fun matchesSequence(event: SequencedEvent): Boolean {
        val lease = repository.currentState()
        if (!lease.isAuthenticated()) {
            return false
        }

        // For example, an event stamped with generation 3 no longer matches once the lease reports
        // generation 4.
        return lease.generation == event.generation
    }
}
