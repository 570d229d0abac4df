package app.auth6

/**
 * Only the key is trimmed; value passes through unchanged, null included.
 */
suspend fun PollResult.trimmedLookupWithValueSuspend(key: String, value: String?): Any? {
    val pollInfo = this.pollInfo
    val trimmedKey = key.trim()
    return pollInfo.completeRegistration(trimmedKey, value)
}
