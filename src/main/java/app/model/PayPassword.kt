/*
 * Module-internal value pairing a scene with an optional card id.
 */
package app.model

internal data class PayPassword(
    val scene: String,
    val cardId: String?
)
