package app.flows

import app.network.result.Result

/**
 * Wraps the submit result with no timestamp.
 */
data class SubmitResult(val result: Result<Unit>) : SecurityState
