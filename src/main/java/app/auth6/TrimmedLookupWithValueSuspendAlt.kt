package app.auth6

import app.network.result.Result

/**
 * Only the key is trimmed; value reaches resetPassword as given.
 */
suspend fun ReportResult.trimmedLookupWithValueSuspendAlt(key: String, value: String): Result<Unit> {
    val reportInfo = this.reportInfo
    val trimmedKey = key.trim()
    return reportInfo.resetPassword(trimmedKey, value)
}
