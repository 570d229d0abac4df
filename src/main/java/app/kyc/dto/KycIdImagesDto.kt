package app.kyc.dto

import kotlinx.serialization.Serializable

/**
 * All three fields are optional. An empty structure decodes to two null URLs and an expiry of 0.
 */
@Serializable(with = KycIdImagesDtoSerializer::class)
data class KycIdImagesDto(
    val frontUrl: String? = null, // ID front image URL
    val backUrl: String? = null,  // ID back image URL
    val expiresInSeconds: Int = 0 // URL expiration time
) {
    // Used by the serializer: a field whose bit is not set in seen keeps its default
    internal constructor(seen: Int, expiresInSeconds: Int, frontUrl: String?, backUrl: String?) : this(
        if ((seen and 0x1) == 0) null else frontUrl,
        if ((seen and 0x2) == 0) null else backUrl,
        if ((seen and 0x4) == 0) 0 else expiresInSeconds,
    )
}
