/*
 * Reads and writes the verification overview as seven elements. Their descriptor indexes 0 to 6
 * line up with the when branches, the childSerializers array, the seen bits and the serialize
 * calls. The two enum elements reuse the lazy serializers held in the data class's companion. The
 * nested draft and image records are handed to their own serializer objects in the middle of this
 * structure. deserialize gathers values plus a mask and passes them to the internal constructor,
 * which rejects a missing kycStatus. serialize always writes kycStatus and writes the other
 * elements only when they are not at their default or when the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.kyc.dto

import app.kyc2.KycStatus
import app.kyc2.KycStep
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object KycOverviewDtoSerializer : GeneratedSerializer<KycOverviewDto>, KSerializer<KycOverviewDto> {
    /**
     * kycStatus is the one element marked not optional; any of the others may be absent from the
     * input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bribenex.data.kyc.dto.KycOverviewDto", KycOverviewDtoSerializer, 7).apply {
            addElement("kycStatus", false)
            addElement("currentStep", true)
            addElement("poiDraft", true)
            addElement("idImages", true)
            addElement("livenessLink", true)
            addElement("livenessExpireAt", true)
            addElement("rejectReason", true)
        }

    /**
     * Must stay in descriptor order. Slot 0 is used as is, so it does not accept null, while
     * currentStep gets a nullable wrapper.
     */
    public override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(KycOverviewDto.childSerializers[0]!!.value, (KycOverviewDto.childSerializers[1]!!.value as KSerializer<KycStep>).nullable, KycPoiDraftDtoSerializer.nullable, KycIdImagesDtoSerializer.nullable, String.serializer().nullable, Long.serializer().nullable, String.serializer().nullable)

    public override fun deserialize(decoder: Decoder): KycOverviewDto {
        var kycStatus: KycStatus? = null
        var currentStep: KycStep? = null
        var poiDraft: KycPoiDraftDto? = null
        var idImages: KycIdImagesDto? = null
        var livenessLink: String? = null
        var livenessExpireAt: Long? = null
        var rejectReason: String? = null
        // Bits 0x01 to 0x40 track elements 0 to 6. For example, an input holding only kycStatus
        // and rejectReason gives seen = 0x41. That passes the status check and leaves the other
        // five fields null.
        var seen: Int = 0
        val descriptor: SerialDescriptor = KycOverviewDtoSerializer.descriptor
        val structure: CompositeDecoder = decoder.beginStructure(descriptor)
        var localIndex: Int
        var decoding: Boolean = true
        loop@while (decoding) {
            // Elements may arrive in any order. An index the descriptor does not list ends
            // decoding with UnknownFieldException.
            localIndex = structure.decodeElementIndex(descriptor)
            when (localIndex) {
                CompositeDecoder.DECODE_DONE -> decoding = false
                0 -> {
                    seen = seen or 0x00000001
                    // This decode is not nullable, so a null status in the input fails here
                    // instead of reaching the constructor check.
                    kycStatus = structure.decodeSerializableElement(descriptor, 0, KycOverviewDto.childSerializers[0]!!.value, kycStatus) as KycStatus
                }
                1 -> {
                    seen = seen or 0x00000002
                    // The cast is needed because the shared lazy slot holds a KSerializer of
                    // unknown type.
                    currentStep = structure.decodeNullableSerializableElement(descriptor, 1, KycOverviewDto.childSerializers[1]!!.value, currentStep) as KycStep?
                }
                2 -> {
                    seen = seen or 0x00000004
                    // The whole nested object goes to its own serializer, which opens and closes
                    // its own structure inside this one.
                    poiDraft = structure.decodeNullableSerializableElement(descriptor, 2, KycPoiDraftDtoSerializer, poiDraft)
                }
                3 -> {
                    seen = seen or 0x00000008
                    idImages = structure.decodeNullableSerializableElement(descriptor, 3, KycIdImagesDtoSerializer, idImages)
                }
                4 -> {
                    seen = seen or 0x00000010
                    livenessLink = structure.decodeNullableSerializableElement(descriptor, 4, String.serializer(), livenessLink)
                }
                5 -> {
                    seen = seen or 0x00000020
                    // The element is nullable, so an explicit null still sets bit 0x20 while
                    // livenessExpireAt stays null.
                    livenessExpireAt = structure.decodeNullableSerializableElement(descriptor, 5, Long.serializer(), livenessExpireAt)
                }
                6 -> {
                    seen = seen or 0x00000040
                    rejectReason = structure.decodeNullableSerializableElement(descriptor, 6, String.serializer(), rejectReason)
                }
                else -> throw UnknownFieldException(localIndex)
            }
        }
        structure.endStructure(descriptor)
        // Construction throws MissingFieldException when bit 0x01 is clear, and that happens after
        // endStructure has already run.
        return KycOverviewDto(seen, kycStatus, currentStep, poiDraft, idImages, livenessLink, livenessExpireAt, rejectReason)
    }

    @Suppress("UNCHECKED_CAST")
    public override fun serialize(encoder: Encoder, value: KycOverviewDto): Unit {
        val descriptor: SerialDescriptor = KycOverviewDtoSerializer.descriptor
        val structure: CompositeEncoder = encoder.beginStructure(descriptor)
        // Written with no default check, because kycStatus has no default and is always present.
        structure.encodeSerializableElement(descriptor, 0, KycOverviewDto.childSerializers[0]!!.value as KSerializer<KycStatus>, value.`kycStatus`)
        // Each optional element is left out when it is null, unless the format encodes defaults. A
        // reader then restores it as null, so after a round trip a null field and an absent field
        // look the same.
        if (structure.shouldEncodeElementDefault(descriptor, 1) || value.`currentStep` !== null) structure.encodeNullableSerializableElement(descriptor, 1, KycOverviewDto.childSerializers[1]!!.value as KSerializer<KycStep>, value.`currentStep`)
        if (structure.shouldEncodeElementDefault(descriptor, 2) || value.`poiDraft` !== null) structure.encodeNullableSerializableElement(descriptor, 2, KycPoiDraftDtoSerializer, value.`poiDraft`)
        if (structure.shouldEncodeElementDefault(descriptor, 3) || value.`idImages` !== null) structure.encodeNullableSerializableElement(descriptor, 3, KycIdImagesDtoSerializer, value.`idImages`)
        if (structure.shouldEncodeElementDefault(descriptor, 4) || value.`livenessLink` !== null) structure.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.`livenessLink`)
        if (structure.shouldEncodeElementDefault(descriptor, 5) || value.`livenessExpireAt` !== null) structure.encodeNullableSerializableElement(descriptor, 5, Long.serializer(), value.`livenessExpireAt`)
        if (structure.shouldEncodeElementDefault(descriptor, 6) || value.`rejectReason` !== null) structure.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.`rejectReason`)
        structure.endStructure(descriptor)
    }
}
