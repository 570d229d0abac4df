package app.session

/** A verification's hold on the challenge store: the [id] of the lease it was started under. */
data class CardSessionState(val id: Long)
