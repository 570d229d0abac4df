/*
 * Maps RespondThreeDsRequestDto to and from kotlinx.serialization formats as three required
 * elements: platform3dsId, channelCardId and approve at indexes 0 to 2. deserialize collects each
 * value with a matching mask bit 1, 2 or 4 and passes the mask to the DTO's secondary constructor,
 * which throws unless all three are set. serialize writes all three unconditionally in the same
 * order.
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

object RespondThreeDsRequestDtoSerializer : GeneratedSerializer<RespondThreeDsRequestDto> {
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bribenex.data.threeds.dto.RespondThreeDsRequestDto", this, 3).apply {
    addElement("platform3dsId", false)
    addElement("channelCardId", false)
    addElement("approve", false)
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

  override fun deserialize(decoder: Decoder): RespondThreeDsRequestDto {
    val descriptor = this.descriptor
    val beginStructure = decoder.beginStructure(descriptor)
    var decoding = true
    var mask = 0
    var platform3dsId: String? = null
    var channelCardId: String? = null
    // false stands in until approve is read. Without it, bit 4 stays clear and construction
    // throws, so this default never reaches a caller.
    var approve = false
    while (decoding) {
      var elementIndex = beginStructure.decodeElementIndex(descriptor)
      when (elementIndex) {
        -1 -> decoding = false
        0 -> {
          // The bit is computed before decoding but stored only after decodeStringElement returns,
          // ending the same as mask or 1.
          val nextMask = mask or 1
          platform3dsId = beginStructure.decodeStringElement(descriptor, 0)
          mask = nextMask
        }

        1 -> {
          channelCardId = beginStructure.decodeStringElement(descriptor, 1)
          mask = mask or 2
        }

        2 -> {
          approve = beginStructure.decodeBooleanElement(descriptor, 2)
          mask = mask or 4
        }

        else -> {
          throw UnknownFieldException(elementIndex)
        }
      }
    }
    beginStructure.endStructure(descriptor)
    // Input holding only channelCardId gives mask 2, and 2 and 7 is not 7, so the constructor
    // throws before either !! runs.
    return RespondThreeDsRequestDto(mask, platform3dsId, channelCardId, approve)
  }

  override fun serialize(encoder: Encoder, value: RespondThreeDsRequestDto) {
    val descriptor = this.descriptor
    val beginStructure = encoder.beginStructure(descriptor)
    beginStructure.encodeStringElement(descriptor, 0, value.platform3dsId)
    beginStructure.encodeStringElement(descriptor, 1, value.channelCardId)
    beginStructure.encodeBooleanElement(descriptor, 2, value.approve)
    beginStructure.endStructure(descriptor)
  }
}
