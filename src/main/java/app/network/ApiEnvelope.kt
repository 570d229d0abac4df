/*
 * Serializable reply wrapper: code and success flag, with optional message, payload and event id.
 */
package app.network

import kotlinx.serialization.Serializable

@Serializable
data class ApiEnvelope<T>(
    val code: String,
    val msg: String? = null,
    val data: T? = null,
    val success: Boolean,
    val eventId: String? = null,
)
