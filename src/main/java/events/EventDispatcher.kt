package events

import json.JsonBuilder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Hands the host's events for a page on to whoever listens: [bind] keeps the page's arguments,
 * [dispatch] publishes each event with them on [events]; [source] tells the sending pages apart.
 */
class EventDispatcher(val source: Int) {
    /** One event from the host: its name and arguments, and the arguments of the page it reached. */
    data class PagerEvent(val source: Int, val name: String, val args: JsonBuilder, val pageArguments: JsonBuilder?)

    private var pageArguments: JsonBuilder? = null

    fun bind(args: JsonBuilder) {
        pageArguments = args
    }

    fun dispatch(event: String, args: JsonBuilder) {
        bus.tryEmit(PagerEvent(source, event, args, pageArguments))
    }

    companion object {
        private val bus = MutableSharedFlow<PagerEvent>(extraBufferCapacity = 16)

        /** Every page's host events, as they arrive. */
        val events: SharedFlow<PagerEvent> = bus
    }
}
