/*
 * Identifies a business object by a type string and an id.
 */
package app.push.model

data class PushBusinessReference(
    val type: String,
    val id: String
)
