/*
 * Converts SubmitAndConfirmRequestDto to and from a structured encoding with ten elements, whose
 * descriptor order fixes indices 0 to 9. deserialize accepts the elements in any order, tracks
 * each one in bit 2^index of i, and checks the required set after the structure ends. serialize
 * passes the properties back in index order and skips either address when its optional condition
 * fails. Nested addresses are delegated to BillingAddressDtoSerializer and
 * PostalAddressDtoSerializer.
 */
package card.dto

import I1.nullable
import h9.KSerializer
import h9.UnknownFieldException
import serialization.SerialDescriptor
import k9.Decoder
import l9.BooleanSerializer
import l9.GeneratedSerializer
import l9.IntSerializer
import l9.PluginGeneratedSerialDescriptor
import l9.StringSerializer
import l9.throwMissingFieldException
import n9.A_2

object SubmitAndConfirmRequestDtoSerializer: GeneratedSerializer<SubmitAndConfirmRequestDto> {
  override val descriptor: SerialDescriptor

  /**
   * The true flags mark billingAddress and postalAddress as optional, which matches their null
   * defaults in SubmitAndConfirmRequestDto; this order must match childSerializers and the indices
   * used below.
   */
  init {
    val pluginClass = PluginGeneratedSerialDescriptor("com.bribenex.data.card.dto.SubmitAndConfirmRequestDto",SubmitAndConfirmRequestDtoSerializer,10)
    pluginClass.addElement("cardProductId", false)
    pluginClass.addElement("cardType", false)
    pluginClass.addElement("dialCode", false)
    pluginClass.addElement("phoneNumber", false)
    pluginClass.addElement("email", false)
    pluginClass.addElement("billingAddress", true)
    pluginClass.addElement("postalAddress", true)
    pluginClass.addElement("protocolAgreed", false)
    pluginClass.addElement("protocolVersion", false)
    pluginClass.addElement("smsChallenge", false)
    descriptor = pluginClass
  }

  /**
   * Index 1 uses IntSerializer for cardType and index 7 uses BooleanSerializer for protocolAgreed;
   * both address serializers are wrapped with nullable because those properties accept null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val wrapIfNeeded = BillingAddressDtoSerializer.nullable
    val wrapIfNeeded2 = PostalAddressDtoSerializer.nullable
    return arrayOf<KSerializer<*>>(
      StringSerializer,
      IntSerializer,
      StringSerializer,
      StringSerializer,
      StringSerializer,
      wrapIfNeeded,
      wrapIfNeeded2,
      BooleanSerializer,
      StringSerializer,
      StringSerializer
    )
  }

  override fun deserialize(decoder: Decoder): SubmitAndConfirmRequestDto {
    val descriptor = this.descriptor
    var decoder = decoder.beginStructure(descriptor)
    var cardProductId: String? = null
    var dialCode: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var billingAddress: BillingAddressDto? = null
    var postalAddress: PostalAddressDto? = null
    var protocolAgreed = false
    var protocolVersion: String? = null
    var smsChallenge: String? = null
    var i = 0
    var z = true
    // cardType and protocolAgreed are primitives that start at 0 and false, so their values cannot
    // show that they were absent; only bits 2 and 128 of i reveal that.
    var cardType = 0
    while (z) {
      val decodeElementIndex = decoder.decodeElementIndex(descriptor)
      when (decodeElementIndex) {
        -1 -> {
          z = false
        }
        0 -> {
          cardProductId = decoder.decodeStringElement(descriptor, 0)
          i = i or 1
        }
        1 -> {
          cardType = decoder.decodeIntElement(descriptor, 1)
          i = i or 2
        }
        2 -> {
          dialCode = decoder.decodeStringElement(descriptor, 2)
          i = i or 4
        }
        3 -> {
          phoneNumber = decoder.decodeStringElement(descriptor, 3)
          i = i or 8
        }
        4 -> {
          email = decoder.decodeStringElement(descriptor, 4)
          i = i or 16
        }
        5 -> {
          // The address decoded so far is passed along as the previous value for the nested
          // decode; it is null on the first occurrence.
          billingAddress = decoder.decodeNullableSerializableElement(descriptor, 5,BillingAddressDtoSerializer,billingAddress)
          i = i or 32
        }
        6 -> {
          postalAddress = decoder.decodeNullableSerializableElement(descriptor, 6,PostalAddressDtoSerializer,postalAddress)
          i = i or 64
        }
        7 -> {
          protocolAgreed = decoder.decodeBooleanElement(descriptor, 7)
          i = i or 128
        }
        8 -> {
          protocolVersion = decoder.decodeStringElement(descriptor, 8)
          i = i or 256
        }
        9 -> {
          smsChallenge = decoder.decodeStringElement(descriptor, 9)
          i = i or 512
        }
        else -> {
          throw UnknownFieldException(decodeElementIndex)
        }
      }
    }
    decoder.endStructure(descriptor)
    // every element except billingAddress and postalAddress is required
    if (927 != (i and 927)) {
      throwMissingFieldException(i, 927, descriptor)
    }
    // Once every required bit is set, each !! below unwraps a string that was actually read.
    return SubmitAndConfirmRequestDto(
      cardProductId!!,
      cardType,
      dialCode!!,
      phoneNumber!!,
      email!!,
      billingAddress,
      postalAddress,
      protocolAgreed,
      protocolVersion!!,
      smsChallenge!!
    )
  }

  override fun serialize(encoder: A_2, value: SubmitAndConfirmRequestDto) {
    val descriptor_ = descriptor
    val encoder_ = encoder.a(descriptor_)
    encoder_.u(descriptor_, 0, value.cardProductId)
    encoder_.l(1, value.cardType, descriptor_)
    encoder_.u(descriptor_, 2, value.dialCode)
    encoder_.u(descriptor_, 3, value.phoneNumber)
    encoder_.u(descriptor_, 4, value.email)
    var billingAddress = value.billingAddress
    // optional elements are written when defaults are encoded or the value is set
    var bool =
      ((encoder_.w(descriptor_))
      || (billingAddress != null))
    // When this is false the element is left out, and deserialize later keeps billingAddress at
    // null, which matches the property default.
    if (bool) {
      encoder_.p(descriptor_, 5,BillingAddressDtoSerializer,billingAddress)
    }
    val postalAddress = value.postalAddress
    bool = (encoder_.w(descriptor_) || (postalAddress != null))
    if (bool) {
      encoder_.p(descriptor_, 6,PostalAddressDtoSerializer,postalAddress)
    }
    encoder_.c(descriptor_, 7, value.protocolAgreed)
    encoder_.u(descriptor_, 8, value.protocolVersion)
    encoder_.u(descriptor_, 9, value.smsChallenge)
    encoder_.v(descriptor_)
  }
}
