package app.flows

import app.network.result.Result

/**
 * Result of submitting the new address, delivered as an action.
 */
internal data class SubmitResult(val r: Result) : ChangeEmailAction
