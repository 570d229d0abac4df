package app.task

import app.state.observer.SnapshotObserverRegistry

/**
 * A step SnapshotObserverRegistry keeps for later: the one filed when an observer is added takes
 * it off its key's observers again; kind 3 tells a changed key's observers once the running
 * observer is done.
 */
class DeferredAction private constructor(
    private val kind: Int,
    private val registry: SnapshotObserverRegistry,
    private val key: String,
    private val observers: Set<() -> Any>,
    private val observer: (() -> Any)?,
    private val value: String?,
) : () -> Unit {
    constructor(observers: MutableSet<() -> Any>, registry: SnapshotObserverRegistry, key: String, observer: () -> Any) :
        this(0, registry, key, observers, observer, null)

    constructor(registry: SnapshotObserverRegistry, key: String, observers: Set<() -> Any>, value: String?, kind: Int) :
        this(kind, registry, key, observers, null, value)

    override fun invoke() {
        when (kind) {
            0 -> (observers as MutableSet<() -> Any>).remove(observer)
            else -> registry.notifyChanged(key, value, observers)
        }
    }
}
