/*
 * Maps RespondThreeDsDto to and from kotlinx.serialization formats as a structure of two required
 * elements: platform3dsId at index 0 and finalStatus at index 1. deserialize sets mask bit 1 or 2
 * as each element is read and passes the mask to the DTO's secondary constructor, which throws
 * unless both bits are present. serialize writes both elements unconditionally in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package bribenex.threeds.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object RespondThreeDsDtoSerializer : GeneratedSerializer<RespondThreeDsDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bribenex.data.threeds.dto.RespondThreeDsDto", this, 2).apply {
    addElement("platform3dsId", false)
    addElement("finalStatus", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), Int.serializer())

  override fun deserialize(decoder: Decoder): RespondThreeDsDto {
    val descriptor = this.descriptor
    val beginStructure = decoder.beginStructure(descriptor)
    var platform3dsId: String? = null
    var decoding = true;
    var mask = 0
    // 0 is only a placeholder. If finalStatus never arrives, bit 2 stays clear and the constructor
    // throws, so this value is never returned as if it had been read.
    var finalStatus = 0
    while (decoding) {
      val elementIndex = beginStructure.decodeElementIndex(descriptor);
      if (elementIndex == -1) {
        decoding = false;
      }
      else if (elementIndex == 0) {
        platform3dsId = beginStructure.decodeStringElement(descriptor, 0)
        mask = mask or 1;
      }
      else if (elementIndex == 1) {
        finalStatus = beginStructure.decodeIntElement(descriptor, 1)
        mask = mask or 2;
      }
      else {
        throw UnknownFieldException(elementIndex);
      }
    }
    beginStructure.endStructure(descriptor);
    // Input with only finalStatus gives mask 2, and 2 and 3 is 2, not 3, so construction fails
    // with a missing-field exception.
    return RespondThreeDsDto(mask, platform3dsId, finalStatus);
  }

  override fun serialize(encoder: Encoder, value: RespondThreeDsDto) {
    val descriptor = this.descriptor
    val beginStructure = encoder.beginStructure(descriptor);
    beginStructure.encodeStringElement(descriptor, 0, value.platform3dsId)
    beginStructure.encodeIntElement(descriptor, 1, value.finalStatus)
    beginStructure.endStructure(descriptor)
  }
}
