package bribenex.threeds.dto

import l9.E_2
import l9.e0_2
import l9.p0_2
import n9.A_2

object RespondThreeDsRequestDtoSerializer : E_2<RespondThreeDsRequestDto> {
  /**
   * All three elements are flagged false, so decoding needs mask 7 (bits 0, 1 and 2) or the
   * constructor check fires.
   */
  private val descriptor: j9.g_2 = e0_2("com.bribenex.data.threeds.dto.RespondThreeDsRequestDto", this, 3).apply {
    k("platform3dsId", false)
    k("channelCardId", false)
    k("approve", false)
  }

  override fun a(): Array<h9.a_2<*>> = arrayOf(p0_2.a, p0_2.a, l9.g_2.a)

  override fun b(decoder: k9.b_2): RespondThreeDsRequestDto {
    val descriptor = this.descriptor
    val beginStructure = decoder.v(descriptor)
    var decoding = true
    var mask = 0
    var platform3dsId: String? = null
    var channelCardId: String? = null
    // false is a placeholder only. An absent approve leaves bit 2 clear, for example mask 3.
    var approve = false
    while (decoding) {
      var elementIndex = beginStructure.q(descriptor)
      when (elementIndex) {
        -1 -> decoding = false
        0 -> {
          // The bit is computed before the read but stored after it, so bit 0 is set only once j
          // has returned.
          val nextMask = mask or 1
          platform3dsId = beginStructure.j(descriptor, 0)
          mask = nextMask
        }

        1 -> {
          channelCardId = beginStructure.j(descriptor, 1)
          mask = mask or 2
        }

        2 -> {
          approve = beginStructure.F(descriptor, 2)
          mask = mask or 4
        }

        else -> {
          throw h9.j_2(elementIndex)
        }
      }
    }
    beginStructure.e(descriptor)
    return RespondThreeDsRequestDto(mask, platform3dsId, channelCardId, approve)
  }

  override fun d(encoder: A_2, value: RespondThreeDsRequestDto) {
    val descriptor = this.descriptor
    val beginStructure = encoder.a(descriptor)
    // Every field is written without a null check because none of them is nullable in the DTO.
    beginStructure.u(descriptor, 0, value.platform3dsId)
    beginStructure.u(descriptor, 1, value.channelCardId)
    beginStructure.c(descriptor, 2, value.approve)
    beginStructure.v(descriptor)
  }

  override fun e(): j9.g_2 = descriptor
}
