/*
 * Serializable request pairing a card id with a challenge; both fields are required.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class CardOpRequestDto(
    val cardId: String,
    val challenge: String,
){
    companion object
}
