package bribenex.threeds.dto

import l9.E_2
import l9.e0_2
import n9.A_2

object ThreeDsEmptyRequestDtoSerializer : E_2<ThreeDsEmptyRequestDto> {
  /**
   * There are zero elements, so a() returns an empty array and decoding accepts only the end
   * marker -1.
   */
  private val descriptor: j9.g_2 = e0_2("com.bribenex.data.threeds.dto.ThreeDsEmptyRequestDto", this, 0)

  override fun a(): Array<h9.a_2<*>> = arrayOf()

  override fun b(decoder: k9.b_2): ThreeDsEmptyRequestDto {
    val descriptor = this.descriptor
    val beginStructure = decoder.v(descriptor)
    val elementIndex = beginStructure.q(descriptor)
    // the type has no fields, so any index other than the end marker is unknown
    if (elementIndex != -1) {
      throw h9.j_2(elementIndex)
    }
    beginStructure.e(descriptor)
    return ThreeDsEmptyRequestDto()
  }

  override fun d(encoder: A_2, value: ThreeDsEmptyRequestDto) {
    val descriptor = this.descriptor
    // There are no fields, so nothing is written between a(descriptor) and v.
    encoder.a(descriptor).v(descriptor)
  }

  override fun e(): j9.g_2 = descriptor
}
