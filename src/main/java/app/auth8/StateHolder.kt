package app.auth8

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The liveness check's link between KycStore and the secure web page that runs it: the request id
 * of the page whose check has moved on, and the ids of pages that were closed.
 */
class StateHolder {
    /** The request id whose liveness status has left NOT_SUBMITTED, or null while none has. */
    val activeRequest = MutableStateFlow<String?>(null)

    /** Request ids of liveness pages as they close. */
    val events = Events()

    class Events {
        val source = MutableSharedFlow<String>(extraBufferCapacity = 16)
    }
}
