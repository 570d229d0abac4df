package app.auth6

/**
 * Only the key is trimmed; value reaches resetPassword as given, possibly null.
 */
suspend fun ReportResult.trimmedLookupWithValueSuspendAlt(key: String, value: String?): Any? {
    val reportInfo = this.reportInfo
    val trimmedKey = key.trim()
    return reportInfo.resetPassword(trimmedKey, value)
}
