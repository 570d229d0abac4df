package app.network.result

/** The call was called off (its load was superseded) before it produced a result. */
data object CancelledReason : ApiError
