/*
 * Billing address payload; every field except province must be present when decoded.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class BillingAddressDto(
    val address: String,
    val countryArea: String,
    val city: String,
    val postCode: String,
    val province: String? = null,
)
