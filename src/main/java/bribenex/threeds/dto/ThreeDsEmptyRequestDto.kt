package bribenex.threeds.dto

import kotlinx.serialization.Serializable

/** The body of the 3-D Secure lookup, which takes no parameters: an empty object. */
@Serializable(with = ThreeDsEmptyRequestDtoSerializer::class)
class ThreeDsEmptyRequestDto
