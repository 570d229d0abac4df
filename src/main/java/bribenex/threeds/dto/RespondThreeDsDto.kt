package bribenex.threeds.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = RespondThreeDsDtoSerializer::class)
data class RespondThreeDsDto(val platform3dsId: String, val finalStatus: Int) {
  // Used by the serializer: both fields are required, so bits 0 and 1 of [seen] must be set.
  constructor(seen: Int, platform3dsId: String?, finalStatus: Int) : this(
    kotlin.run {
      // This check runs before the !!, so a missing platform3dsId reaches throwMissingFieldException first.
      if (3 != (seen and 3)) {
        throwMissingFieldException(seen, 3, RespondThreeDsDtoSerializer.descriptor)
      }
      platform3dsId!!
    },
    finalStatus
  )
}
