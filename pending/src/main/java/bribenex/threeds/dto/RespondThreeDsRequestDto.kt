package bribenex.threeds.dto

import l9.c0_2

@h9.g_2
data class RespondThreeDsRequestDto(val platform3dsId: String, val channelCardId: String, val approve: Boolean) {
  // Used by the serializer: all three fields are required, so bits 0 to 2 of [seen] must be set.
  constructor(seen: Int, platform3dsId: String?, channelCardId: String?, approve: Boolean) : this(
    run {
      // This check runs before both !!, so a missing string, for example seen = 5 with
      // channelCardId absent, reaches c0_2.k first.
      if (7 != (seen and 7)) {
        c0_2.k(seen, 7, RespondThreeDsRequestDtoSerializer.e())
      }
      platform3dsId!!
    },
    channelCardId!!,
    approve
  )

  companion object {
    fun serializer(): h9.a_2<RespondThreeDsRequestDto> = RespondThreeDsRequestDtoSerializer
  }
}
