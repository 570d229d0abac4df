/*
 * Converts SubmitAndConfirmResponseDto to and from a structured encoding with two required
 * elements: applyOrderId, a string at index 0, and status, an Int at index 1. deserialize sets bit
 * 1 or bit 2 of i as each element arrives and checks both after the structure ends; serialize
 * passes both in index order.
 */
package card.dto

import h9.KSerializer
import h9.UnknownFieldException
import serialization.SerialDescriptor
import k9.Decoder
import l9.GeneratedSerializer
import l9.IntSerializer
import l9.PluginGeneratedSerialDescriptor
import l9.StringSerializer
import l9.throwMissingFieldException
import n9.A_2

object SubmitAndConfirmResponseDtoSerializer: GeneratedSerializer<SubmitAndConfirmResponseDto> {
  override val descriptor: SerialDescriptor

  init {
    val pluginClass = PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.SubmitAndConfirmResponseDto",SubmitAndConfirmResponseDtoSerializer,2)
    pluginClass.addElement("applyOrderId", false)
    pluginClass.addElement("status", false)
    descriptor = pluginClass
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
    StringSerializer,
    IntSerializer
  )

  override fun deserialize(decoder: Decoder): SubmitAndConfirmResponseDto {
    val descriptor = this.descriptor
    var decoder = decoder.beginStructure(descriptor)
    var applyOrderId: String? = null
    var i = 0
    var z = true
    var status = 0
    // status starts at 0, so a real status of 0 and a missing one look alike, and only bit 2 tells
    // them apart. Any index other than -1, 0 or 1 raises UnknownFieldException.
    while (z) {
      val decodeElementIndex = decoder.decodeElementIndex(descriptor)
      if (decodeElementIndex == -1) {
        z = false
      } else if (decodeElementIndex == 0) {
        applyOrderId = decoder.decodeStringElement(descriptor, 0)
        i = i or 1
      } else if (decodeElementIndex != 1) {
        throw UnknownFieldException(decodeElementIndex)
      } else {
        status = decoder.decodeIntElement(descriptor, 1)
        i = i or 2
      }
    }
    decoder.endStructure(descriptor)
    // both elements are required
    if (3 != (i and 3)) {
      // Example: input that carries only status gives i = 2, and 2 and 3 is 2, which is not 3, so
      // the masks 2 and 3 go to throwMissingFieldException.
      throwMissingFieldException(i, 3, descriptor)
    }
    return SubmitAndConfirmResponseDto(applyOrderId!!,status)
  }

  override fun serialize(encoder: A_2, value: SubmitAndConfirmResponseDto) {
    val descriptor = this.descriptor
    val encoder_ = encoder.a(descriptor)
    encoder_.u(descriptor, 0, value.applyOrderId)
    encoder_.l(1, value.status, descriptor)
    encoder_.v(descriptor)
  }
}
