/*
 * Holds the ten values that SubmitAndConfirmRequestDtoSerializer handles; the two addresses
 * default to null, and they are the only optional elements in its descriptor.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubmitAndConfirmRequestDto(
    val cardProductId: String,
    val cardType: Int,
    val dialCode: String,
    val phoneNumber: String,
    val email: String,
    val billingAddress: BillingAddressDto? = null,
    val postalAddress: PostalAddressDto? = null,
    val protocolAgreed: Boolean,
    val protocolVersion: String,
    val smsChallenge: String
)
