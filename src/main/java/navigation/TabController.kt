/*
 * Publishes tab selections as a shared event stream without replay, so only current subscribers
 * see each selection.
 */
package navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

class TabController {
    /**
     * tryEmit's result is ignored, so an event is lost when there are no subscribers or when the
     * single spare buffer slot is full.
     */
    val tabEvents: MutableSharedFlow<Tab> = MutableSharedFlow(extraBufferCapacity = 1)

    val tabEventBus: SharedFlow<Tab> = tabEvents.asSharedFlow()

    /**
     * Reports how many collectors are subscribed, not which tab is selected.
     */
    val tabChannel: StateFlow<Int> = tabEvents.subscriptionCount

    fun selectTab(tab: Tab) {
        tabEvents.tryEmit(tab)
    }
}
