/*
 * Form intent for saving a draft, wrapping a network Result typed Nothing?.
 */
package app.kyc

import app.network.result.Result

data class SaveDraftResult(val result: Result<Nothing?>) : FormIntent
