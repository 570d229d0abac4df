/*
 * Converts SmsVerifyResponseDto to and from a structured encoding that has a single required
 * string element, challenge, at index 0. deserialize records its arrival in bit 1 of i and checks
 * that bit once the structure ends; serialize passes the one value at index 0.
 */
package card.dto

import h9.KSerializer
import h9.UnknownFieldException
import serialization.SerialDescriptor
import k9.Decoder
import l9.GeneratedSerializer
import l9.PluginGeneratedSerialDescriptor
import l9.StringSerializer
import l9.throwMissingFieldException
import n9.A_2

object SmsVerifyResponseDtoSerializer: GeneratedSerializer<SmsVerifyResponseDto> {
  override val descriptor: SerialDescriptor

  init {
    val pluginClass = PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.SmsVerifyResponseDto",SmsVerifyResponseDtoSerializer,1)
    pluginClass.addElement("challenge", false)
    descriptor = pluginClass
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer)

  override fun deserialize(decoder: Decoder): SmsVerifyResponseDto {
    val descriptor = this.descriptor
    var decoder = decoder.beginStructure(descriptor)
    var challenge: String? = null
    var i = 0
    var z = true
    // Any index other than 0 or the end marker -1 is rejected with UnknownFieldException.
    while (z) {
      val decodeElementIndex = decoder.decodeElementIndex(descriptor)
      if (decodeElementIndex == -1) {
        z = false
      } else if (decodeElementIndex == 0) {
        challenge = decoder.decodeStringElement(descriptor, 0)
        i = 1
      } else {
        throw UnknownFieldException(decodeElementIndex)
      }
    }
    decoder.endStructure(descriptor)
    // every required element has to be present
    if (1 != (i and 1)) {
      // Example: an empty object leaves i at 0, so 0 and 1 is 0, and the masks 0 and 1 are passed
      // to throwMissingFieldException.
      throwMissingFieldException(i, 1, descriptor)
    }
    return SmsVerifyResponseDto(challenge!!)
  }

  override fun serialize(encoder: A_2, value: SmsVerifyResponseDto) {
    val descriptor = this.descriptor
    val encoder_ = encoder.a(descriptor)
    encoder_.u(descriptor, 0, value.challenge)
    encoder_.v(descriptor)
  }
}
