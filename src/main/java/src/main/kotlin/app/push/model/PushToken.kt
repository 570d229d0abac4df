/*
 * Pairs a push token's string value with its PushProvider.
 */
package app.push.model

data class PushToken(
    val value: String,
    val provider: PushProvider
)
