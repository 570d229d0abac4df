package app.card2

import app.network.result.Result

/**
 * Result<*> erases the payload type, so handlers must check the value themselves.
 */
internal data class ActionResult(
    val r: Result<*>,
    ) : CardEvent
