package app.auth6

import app.network.result.Result

/**
 * Only the key is trimmed; value passes through unchanged.
 */
suspend fun PollResult.trimmedLookupWithValueSuspend(key: String, value: String): Result<Unit> {
    val pollInfo = this.pollInfo
    val trimmedKey = key.trim()
    return pollInfo.completeRegistration(trimmedKey, value)
}
