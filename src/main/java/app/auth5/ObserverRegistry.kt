/*
 * Keeps TokenSource observers in a MutableStateFlow, appends each one atomically through update,
 * and calls fetch on every observer in list order.
 */
package app.auth5

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ObserverRegistry() {
    val observers = MutableStateFlow<List<TokenSource>>(emptyList())

    suspend fun notifyObservers() {
        observers.value.forEach {
            it.fetch()
        }
    }

    fun addObserver(observer: TokenSource) {
        observers.update {
            it + observer
        }
    }
}
