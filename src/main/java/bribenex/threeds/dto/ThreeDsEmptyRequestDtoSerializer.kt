/*
 * Maps ThreeDsEmptyRequestDto to and from kotlinx.serialization formats as a structure with no
 * elements. An encoded value is an empty structure, and decoding accepts only an empty one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package bribenex.threeds.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ThreeDsEmptyRequestDtoSerializer : GeneratedSerializer<ThreeDsEmptyRequestDto> {
  /**
   * The element count is 0 and there are no addElement calls, so the descriptor names no element a
   * decoder could match.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bribenex.data.threeds.dto.ThreeDsEmptyRequestDto", this, 0)

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf()

  override fun deserialize(decoder: Decoder): ThreeDsEmptyRequestDto {
    val descriptor = this.descriptor
    val beginStructure = decoder.beginStructure(descriptor)
    // A single decodeElementIndex call is enough, because with no elements the only valid answer
    // is -1, the end marker.
    val elementIndex = beginStructure.decodeElementIndex(descriptor)
    // the type has no fields, so any index other than the end marker is unknown
    if (elementIndex != -1) {
      throw UnknownFieldException(elementIndex)
    }
    beginStructure.endStructure(descriptor)
    // Each call returns a new instance, built only after endStructure.
    return ThreeDsEmptyRequestDto()
  }

  override fun serialize(encoder: Encoder, value: ThreeDsEmptyRequestDto) {
    val descriptor = this.descriptor
    // There are no fields, so nothing is written between beginStructure and endStructure.
    encoder.beginStructure(descriptor).endStructure(descriptor)
  }
}
