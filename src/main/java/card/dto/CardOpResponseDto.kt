/*
 * Serializable reply with a card id and its integer status; both are required.
 */
package card.dto

import kotlinx.serialization.Serializable

@Serializable
data class CardOpResponseDto(
    val cardId: String,
    val status: Int,
){
    companion object
}
