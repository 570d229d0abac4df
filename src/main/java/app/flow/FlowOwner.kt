package app.flow

import kotlinx.coroutines.channels.Channel

/** Owns the channel a drag's events go through (ControlAction sends the release on it). */
open class FlowOwner {
    @JvmField var channel: Channel<DragEvent>? = null
}
