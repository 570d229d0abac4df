package app.flows

import app.network.result.Result

/**
 * Wraps the submit result with no timestamp.
 */
data class SubmitResult(val r: Result) : SecurityState
