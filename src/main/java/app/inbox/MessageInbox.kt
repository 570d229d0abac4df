package app.inbox

import app.push.model.PushMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The push inbox: up to 32 messages wait in [channel] until they are consumed; a message offered to a
 * full inbox is refused. [primaryFlow] hands each waiting message to one collector; [secondaryFlow]
 * tells that the push channel lost messages ([lost]).
 */
class MessageInbox(val kind: Int) {
    @JvmField
    val channel: Channel<PushMessage> = Channel(32)

    @JvmField
    val primaryFlow: Flow<PushMessage> = channel.receiveAsFlow()

    @JvmField
    val lost: Channel<Unit> = Channel(Channel.CONFLATED)

    @JvmField
    val secondaryFlow: Flow<Unit> = lost.receiveAsFlow()
}
