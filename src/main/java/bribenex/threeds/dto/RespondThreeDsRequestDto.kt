package bribenex.threeds.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = RespondThreeDsRequestDtoSerializer::class)
data class RespondThreeDsRequestDto(val platform3dsId: String, val channelCardId: String, val approve: Boolean) {
  // Used by the serializer: all three fields are required, so bits 0 to 2 of [seen] must be set.
  constructor(seen: Int, platform3dsId: String?, channelCardId: String?, approve: Boolean) : this(
    kotlin.run {
      // This check runs before both !!, so a missing string, for example seen = 5 with
      // channelCardId absent, reaches throwMissingFieldException first.
      if (7 != (seen and 7)) {
        throwMissingFieldException(seen, 7, RespondThreeDsRequestDtoSerializer.descriptor)
      }
      platform3dsId!!
    },
    channelCardId!!,
    approve
  )
}
