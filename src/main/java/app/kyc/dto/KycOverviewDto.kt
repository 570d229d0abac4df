/*
 * Holds the verification overview as an immutable value that the hand-written serializer fills in.
 * Decoding goes through the internal constructor, which takes a bit mask of the elements that were
 * read. kycStatus must have bit 0x01 or construction fails. Every other field whose bit is clear
 * falls back to null. The companion keeps lazily built enum serializers, which the serializer
 * object reads by element index.
 */
package app.kyc.dto

import app.kyc2.KycStatus
import app.kyc2.KycStep
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

/**
 * Only kycStatus has no default, which matches the one element the descriptor marks as not
 * optional.
 */
@Serializable(with = KycOverviewDtoSerializer::class)
data class KycOverviewDto(
    val kycStatus: KycStatus,
    val currentStep: KycStep? = null,
    val poiDraft: KycPoiDraftDto? = null,
    val idImages: KycIdImagesDto? = null,
    val livenessLink: String? = null,
    val livenessExpireAt: Long? = null,
    val rejectReason: String? = null
) {
    // Used by the serializer: kycStatus is required, any other field whose bit is not set in seen keeps its default
    internal constructor(
        seen: Int,
        kycStatus: KycStatus?,
        currentStep: KycStep?,
        poiDraft: KycPoiDraftDto?,
        idImages: KycIdImagesDto?,
        livenessLink: String?,
        livenessExpireAt: Long?,
        rejectReason: String?,
    ) : this(
        requireKycStatus(seen, kycStatus),
        if ((seen and 0x02) == 0) null else currentStep,
        if ((seen and 0x04) == 0) null else poiDraft,
        if ((seen and 0x08) == 0) null else idImages,
        if ((seen and 0x10) == 0) null else livenessLink,
        if ((seen and 0x20) == 0) null else livenessExpireAt,
        if ((seen and 0x40) == 0) null else rejectReason,
    )

    companion object {
        // Serializers of the enum elements, by element index, created on first use
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<KycStatus>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<KycStep>() },
            null,
            null,
            null,
            null,
            null,
        )

        @OptIn(InternalSerializationApi::class)
        private fun requireKycStatus(seen: Int, kycStatus: KycStatus?): KycStatus {
            // Tests bit 0x01. For example, seen = 0x40 (only rejectReason read) throws here before
            // any object is built.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, KycOverviewDtoSerializer.descriptor)
            }
            // Reached only when the bit is set, and the value in that case came from a decode that
            // is not nullable.
            return kycStatus as KycStatus
        }
    }
}
