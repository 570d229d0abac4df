package bribenex.threeds.dto

import l9.E_2
import l9.L_2
import l9.e0_2
import l9.p0_2
import n9.A_2

object RespondThreeDsDtoSerializer : E_2<RespondThreeDsDto> {
  /**
   * Both elements are flagged false, so the DTO constructor requires mask 3 (bits 0 and 1).
   */
  private val descriptor: j9.g_2 = e0_2("com.bribenex.data.threeds.dto.RespondThreeDsDto", this, 2).apply {
    k("platform3dsId", false)
    k("finalStatus", false)
  }

  override fun a(): Array<h9.a_2<*>> = arrayOf(p0_2.a, L_2.a)

  override fun b(decoder: k9.b_2): RespondThreeDsDto {
    val descriptor = this.descriptor
    val beginStructure = decoder.v(descriptor)
    var platform3dsId: String? = null
    var decoding = true;
    var mask = 0
    // 0 is only a placeholder. A missing finalStatus leaves bit 1 clear, and the constructor check
    // catches it.
    var finalStatus = 0
    while (decoding) {
      val elementIndex = beginStructure.q(descriptor);
      if (elementIndex == -1) {
        decoding = false;
      }
      else if (elementIndex == 0) {
        platform3dsId = beginStructure.j(descriptor, 0)
        mask = mask or 1;
      }
      else if (elementIndex == 1) {
        finalStatus = beginStructure.i(descriptor, 1)
        mask = mask or 2;
      }
      else {
        throw h9.j_2(elementIndex);
      }
    }
    beginStructure.e(descriptor);
    return RespondThreeDsDto(mask, platform3dsId, finalStatus);
  }

  override fun d(encoder: A_2, value: RespondThreeDsDto) {
    val descriptor = this.descriptor
    val beginStructure = encoder.a(descriptor);
    beginStructure.u(descriptor, 0, value.platform3dsId)
    // Argument order here is index, value, descriptor, unlike u above.
    beginStructure.l(1, value.finalStatus, descriptor)
    beginStructure.v(descriptor)
  }

  override fun e(): j9.g_2 = descriptor
}
