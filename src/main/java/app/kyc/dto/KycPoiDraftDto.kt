/*
 * Carries a partly filled identity draft in which every field is optional and nullable. The
 * internal constructor lets the serializer pass a bit mask of the elements it read, one bit per
 * field in declaration order from 0x01 to 0x80. For each clear bit, the field stays null.
 */
package app.kyc.dto

import kotlinx.serialization.Serializable

/**
 * idType and gender are plain Ints with no mapping to names in this code; the other fields are
 * strings.
 */
@Serializable(with = KycPoiDraftDtoSerializer::class)
data class KycPoiDraftDto(
    val lastName: String? = null,
    val firstName: String? = null,
    val nationality: String? = null,
    val idType: Int? = null,
    val idNumber: String? = null,
    val birthday: String? = null,
    val idExpireDate: String? = null,
    val gender: Int? = null,
) {
    // Used by the serializer: a field whose bit is not set in seen keeps its default
    internal constructor(
        seen: Int,
        lastName: String?,
        firstName: String?,
        nationality: String?,
        idType: Int?,
        idNumber: String?,
        birthday: String?,
        idExpireDate: String?,
        gender: Int?,
    ) : this(
        if ((seen and 0x01) == 0) null else lastName,
        if ((seen and 0x02) == 0) null else firstName,
        if ((seen and 0x04) == 0) null else nationality,
        if ((seen and 0x08) == 0) null else idType,
        if ((seen and 0x10) == 0) null else idNumber,
        if ((seen and 0x20) == 0) null else birthday,
        if ((seen and 0x40) == 0) null else idExpireDate,
        if ((seen and 0x80) == 0) null else gender,
    )
}
