package bribenex.threeds.dto

import l9.c0_2

@h9.g_2
data class RespondThreeDsDto(val platform3dsId: String, val finalStatus: Int) {
  // Used by the serializer: both fields are required, so bits 0 and 1 of [seen] must be set.
  constructor(seen: Int, platform3dsId: String?, finalStatus: Int) : this(
    run {
      // This check runs before the !!, so a missing platform3dsId reaches c0_2.k first.
      if (3 != (seen and 3)) {
        c0_2.k(seen, 3, RespondThreeDsDtoSerializer.e())
      }
      platform3dsId!!
    },
    finalStatus
  )

  companion object {
    fun serializer(): h9.a_2<RespondThreeDsDto> = RespondThreeDsDtoSerializer
  }
}
