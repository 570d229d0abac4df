package card.dto

import kotlinx.serialization.Serializable

/** The body of the card calls that take no parameters: an empty object. */
@Serializable(with = CardEmptyRequestDtoSerializer::class)
class CardEmptyRequestDto
