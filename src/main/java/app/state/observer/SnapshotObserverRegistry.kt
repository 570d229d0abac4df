/*
 * Tracks which observers depend on which keys and reruns them when a key changes. observeScope
 * turns the keys read during a scope into observer registrations, leaving out keys written in that
 * scope. notifyPropertyChanged reruns matching observers at once. While a rerun is in progress, it
 * instead records the write and queues a deferred notification for flushDeferred. The notifying
 * flag and the read, write and pending collections are shared by all of these calls.
 */
package app.state.observer

import app.task.DeferredAction
import jalderel.pager.PagerRegistry

class SnapshotObserverRegistry {

    private var notifying = false
    private val readKeys = mutableSetOf<String>()
    private val writeKeys = mutableSetOf<String>()

    private val observersByKey = HashMap<String, MutableSet<() -> Any>>()
    private val observersByHash = HashMap<Int, MutableSet<DeferredAction>>()
    /**
     * Holds the keys each observer registered in its last observeScope call. notifyChanged reruns
     * an observer only for keys listed here.
     */
    private val scopeReads = HashMap<() -> Any, MutableSet<String>>()
    private val deferredNotifications = mutableListOf<Function0<Any?>>()

    fun addObserver(key: String, value: Any, observer: () -> Any) {
        val observers = observersByKey.getOrPut(key) { mutableSetOf() }
        // Only a newly registered observer gets an entry under the value's hash
        if (observers.add(observer)) {
            val action = DeferredAction(observers, this, key, observer)
            observersByHash.getOrPut(value.hashCode()) { mutableSetOf() }.add(action)
        }
    }

    fun observeScope(owner: Any, observer: () -> Any): Boolean {
        // With no reads, the scope registers nothing and returns false, but it still discards the
        // recorded writes.
        if (readKeys.isEmpty()) {
            writeKeys.clear()
            return false
        }

        // Example: reads {a, b} and writes {b} subscribe the observer to a only, so it is not
        // retriggered by its own write.
        val added = readKeys.toMutableSet()
        for (key in writeKeys.toSet()) {
            if (key in added) {
                added.remove(key)
            }
        }
        try {
            for (key in added) {
                addObserver(key, owner, observer)
            }
            scopeReads[observer] = added
        } finally {
            // Clearing happens in finally so that a failing registration does not carry this
            // scope's reads and writes into the next scope.
            readKeys.clear()
            writeKeys.clear()
        }
        return true
    }

    fun flushDeferred() {
        notifying = false
        if (deferredNotifications.isEmpty()) {
            return
        }
        val callbacks = deferredNotifications.toList()
        deferredNotifications.clear()
        for (callback in callbacks) {
            callback()
        }
    }

    fun notifyChanged(key: String, value: String?, observers: Set<() -> Any>?) {
        if (observers == null) {
            return
        }
        if (value != null) {
            PagerRegistry.getPager(value)
        }
        // Iterates over a copy because reruns can change registrations. The membership check then
        // skips observers removed in the meantime.
        for (observer in observers.toList()) {
            if (observer in observers && key in (scopeReads[observer] ?: continue)) {
                // The flag stays set through the rerun so that writes it causes are queued, and
                // flushDeferred clears it before running them.
                notifying = true
                val result = observer()
                observeScope(result, observer)
                flushDeferred()
            }
        }
    }

    fun notifyPropertyChanged(owner: String, property: String?, value: String?) {
        val key = "${owner}_$property"
        // During a rerun the written key is recorded so that the following observeScope leaves it
        // out of the observer's subscriptions.
        if (notifying) {
            writeKeys.add(key)
            val observers = observersByKey[key]
            if (!observers.isNullOrEmpty()) {
                val deferred = DeferredAction(this, key, observers.toSet(), value, 3)
                if (notifying) {
                    deferredNotifications.add(deferred)
                } else {
                    deferred()
                }
            }
            return
        }
        notifyChanged(key, value, observersByKey[key])
    }
}
