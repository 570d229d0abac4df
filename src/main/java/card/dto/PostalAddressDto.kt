/*
 * A postal address made of eight required strings, encoded and decoded through
 * PostalAddressDtoSerializer rather than a default serializer.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable(with = PostalAddressDtoSerializer::class)
data class PostalAddressDto(
    val address: String,
    val firstName: String,
    val lastName: String,
    val city: String,
    val province: String,
    val postCode: String,
    val recipientTitle: String,
    val countryArea: String
)
