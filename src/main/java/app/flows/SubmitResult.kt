package app.flows

import app.network.result.Result

/**
 * Wraps the submit result with no timestamp; the change-email store gets the new address's
 * submit result as this action too.
 */
data class SubmitResult(val result: Result<Unit>) : SecurityState, ChangeEmailAction
