/*
 * Converts SupplementInfoDto to and from a structured encoding with seven elements in a fixed
 * index order. applyOrderId is a non-null string; the other six (three contact strings, two nested
 * addresses and a Long createdAt) are nullable and flagged optional. deserialize fills each slot
 * as its index arrives, in any order, and builds the DTO after the structure ends. serialize
 * always passes applyOrderId and passes each optional element only when its condition holds.
 */
package card.dto

import I1.nullable
import h9.KSerializer
import h9.UnknownFieldException
import serialization.SerialDescriptor
import k9.Decoder
import l9.GeneratedSerializer
import l9.LongSerializer
import l9.PluginGeneratedSerialDescriptor
import l9.StringSerializer
import n9.A_2

object SupplementInfoDtoSerializer: GeneratedSerializer<SupplementInfoDto> {
  override val descriptor: SerialDescriptor

  init {
    val pluginClass = PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.SupplementInfoDto",SupplementInfoDtoSerializer,7)
    pluginClass.addElement("applyOrderId", false)
    pluginClass.addElement("dialCode", true)
    pluginClass.addElement("phoneNumber", true)
    pluginClass.addElement("email", true)
    pluginClass.addElement("billingAddress", true)
    pluginClass.addElement("postalAddress", true)
    pluginClass.addElement("createdAt", true)
    descriptor = pluginClass
  }

  /**
   * This order must match the addElement order; index 6 is LongSerializer.nullable, so createdAt
   * is carried as a Long that may be null.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
    StringSerializer,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    BillingAddressDtoSerializer.nullable,
    PostalAddressDtoSerializer.nullable,
    LongSerializer.nullable
  )

  override fun deserialize(decoder: Decoder): SupplementInfoDto {
    val descriptor = this.descriptor
    var decoder = decoder.beginStructure(descriptor)
    var applyOrderId: String? = null
    var dialCode: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var billingAddress: BillingAddressDto? = null
    var postalAddress: PostalAddressDto? = null
    var createdAt: Long? = null
    var i = 0
    var z = true
    // Each optional element goes through the nullable path with the value read so far, so an
    // explicit null in the input stores null, just as an absent element leaves null.
    while (z) {
      val decodeElementIndex = decoder.decodeElementIndex(descriptor)
      when (decodeElementIndex) {
        -1 -> {
          z = false
        }
        0 -> {
          applyOrderId = decoder.decodeStringElement(descriptor, 0)
          i = i or 1
        }
        1 -> {
          dialCode = decoder.decodeNullableSerializableElement(descriptor, 1,StringSerializer,dialCode)
          i = i or 2
        }
        2 -> {
          phoneNumber = decoder.decodeNullableSerializableElement(descriptor, 2,StringSerializer,phoneNumber)
          i = i or 4
        }
        3 -> {
          email = decoder.decodeNullableSerializableElement(descriptor, 3,StringSerializer,email)
          i = i or 8
        }
        4 -> {
          billingAddress = decoder.decodeNullableSerializableElement(descriptor, 4,BillingAddressDtoSerializer,billingAddress)
          i = i or 16
        }
        5 -> {
          postalAddress = decoder.decodeNullableSerializableElement(descriptor, 5,PostalAddressDtoSerializer,postalAddress)
          i = i or 32
        }
        6 -> {
          createdAt = decoder.decodeNullableSerializableElement(descriptor, 6,LongSerializer,createdAt)
          i = i or 64
        }
        else -> {
          throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    decoder.endStructure(descriptor)
    // If applyOrderId never arrived, applyOrderId!! throws a NullPointerException; the six
    // nullable values pass through as read and are null when absent.
    return SupplementInfoDto(
      applyOrderId!!,
      dialCode,
      phoneNumber,
      email,
      billingAddress,
      postalAddress,
      createdAt
    )
  }

  override fun serialize(encoder: A_2, value: SupplementInfoDto) {
    val descriptor_ = descriptor
    val encoder_ = encoder.a(descriptor_)
    encoder_.u(descriptor_, 0, value.applyOrderId)
    var dialCode = value.dialCode
    // optional elements are written when defaults are encoded or the value is set
    var bool =
      ((encoder_.w(descriptor_))
      || (dialCode != null))
    if (bool) {
      encoder_.p(descriptor_, 1,StringSerializer,dialCode)
    }
    val phoneNumber = value.phoneNumber
    bool =
      ((encoder_.w(descriptor_))
      || (phoneNumber != null))
    if (bool) {
      encoder_.p(descriptor_, 2,StringSerializer,phoneNumber)
    }
    // dialCode is reused here to hold email, which belongs to index 3, so from this point the
    // variable name no longer matches its content.
    dialCode = value.email
    bool =
      ((encoder_.w(descriptor_))
      || (dialCode != null))
    if (bool) {
      encoder_.p(descriptor_, 3,StringSerializer,dialCode)
    }
    var billingAddress = value.billingAddress
    bool =
      ((encoder_.w(descriptor_))
      || (billingAddress != null))
    if (bool) {
      encoder_.p(descriptor_, 4,BillingAddressDtoSerializer,billingAddress)
    }
    val postalAddress = value.postalAddress
    bool =
      ((encoder_.w(descriptor_))
      || (postalAddress != null))
    if (bool) {
      encoder_.p(descriptor_, 5,PostalAddressDtoSerializer,postalAddress)
    }
    val createdAt = value.createdAt
    // Example: a SupplementInfoDto with only applyOrderId set, with w returning false, yields
    // index 0 alone, and decoding that gives back an equal object because every other slot starts
    // at null.
    bool = ((encoder_.w(descriptor_)) || (createdAt != null))
    if (bool) {
      encoder_.p(descriptor_, 6,LongSerializer,createdAt)
    }
    encoder_.v(descriptor_)
  }
}
