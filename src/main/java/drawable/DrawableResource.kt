/*
 * Wraps a drawable resource reference held as one string value.
 */
package drawable

data class DrawableResource(
    val value: String,
)
