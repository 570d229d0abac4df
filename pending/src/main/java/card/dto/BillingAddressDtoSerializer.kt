/*
 * Converts BillingAddressDto to and from a structured encoding through one shared descriptor whose
 * five element names fix indices 0 to 4 for both deserialize and serialize, while childSerializers
 * lists a serializer for each index in that same order, so an element that is added or moved must
 * change all three places together. Four elements are non-null strings; province alone is nullable
 * and flagged optional.
 */
package card.dto

import I1.nullable
import h9.KSerializer
import h9.UnknownFieldException
import serialization.SerialDescriptor
import k9.Decoder
import l9.GeneratedSerializer
import l9.PluginGeneratedSerialDescriptor
import l9.StringSerializer
import n9.A_2

object BillingAddressDtoSerializer: GeneratedSerializer<BillingAddressDto> {
  override val descriptor: SerialDescriptor

  init {
    val pluginClass = PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.BillingAddressDto",BillingAddressDtoSerializer,5)
    pluginClass.addElement("address", false)
    pluginClass.addElement("countryArea", false)
    pluginClass.addElement("city", false)
    pluginClass.addElement("postCode", false)
    pluginClass.addElement("province", true)
    descriptor = pluginClass
  }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
    StringSerializer,
    StringSerializer,
    StringSerializer,
    StringSerializer,
    StringSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): BillingAddressDto {
    val descriptor = this.descriptor
    var decoder = decoder.beginStructure(descriptor)
    var address: String? = null
    var countryArea: String? = null
    var city: String? = null
    var postCode: String? = null
    var province: String? = null
    var i = 0
    var z = true
    // Elements are handled in whatever order the decoder reports them, until it returns -1. A
    // repeated index overwrites the earlier value, and any index past 4 raises
    // UnknownFieldException.
    while (z) {
      val decodeElementIndex = decoder.decodeElementIndex(descriptor)
      if (decodeElementIndex != -1) {
        if (decodeElementIndex != 0) {
          if (decodeElementIndex != 1) {
            if (decodeElementIndex != 2) {
              if (decodeElementIndex != 3) {
                if (decodeElementIndex != 4) throw UnknownFieldException(decodeElementIndex)
                // The nullable path accepts an explicit null and is given the province read so
                // far, which is null the first time.
                province =
                  decoder.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    StringSerializer,
                    province
                  )
                i = i or 16
              } else {
                postCode = decoder.decodeStringElement(descriptor, 3)
                i = i or 8
              }
            } else {
              city = decoder.decodeStringElement(descriptor, 2)
              i = i or 4
            }
          } else {
            countryArea = decoder.decodeStringElement(descriptor, 1)
            i = i or 2
          }
        } else {
          address = decoder.decodeStringElement(descriptor, 0)
          i = i or 1
        }
      } else z = false
    }
    decoder.endStructure(descriptor)
    // A required string that never arrived makes its !! throw a NullPointerException, while an
    // absent province stays null.
    return BillingAddressDto(address!!,countryArea!!,city!!,postCode!!,province)
  }

  override fun serialize(encoder: A_2, value: BillingAddressDto) {
    val descriptor_ = descriptor
    val encoder_ = encoder.a(descriptor_)
    encoder_.u(descriptor_, 0, value.address)
    encoder_.u(descriptor_, 1, value.countryArea)
    encoder_.u(descriptor_, 2, value.city)
    encoder_.u(descriptor_, 3, value.postCode)
    val province = value.province
    // the optional province is written when defaults are encoded or it is set
    val bool =
      ((encoder_.w(descriptor_))
      ||(province != null))
    // Example: with province null and w returning false, index 4 is skipped, and deserialize then
    // leaves province at its initial null, so the value round-trips.
    if (bool) {
      encoder_.p(descriptor_, 4,StringSerializer,province)
    }
    encoder_.v(descriptor_)
  }
}
