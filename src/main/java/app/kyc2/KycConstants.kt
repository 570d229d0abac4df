package app.kyc2

object KycConstants {
/** All known numeric codes. */
val allCodes: Set<Int> = setOf(1, 2, 3, 4)

/**
 * Ordered by preference, not by value; code 3 from allCodes is left out.
 */
val preferredCodes: List<Int> = listOf(2, 1, 4)

val basicCodes: List<Int> = listOf(1, 2)

val imageMimeTypes: Set<String> = setOf(
    "image/jpg",
    "image/jpeg",
    "image/png",
    "image/webp",
)
}

/** True when the audit has reached a final outcome (passed or rejected). */
fun AuditStatus.isTerminal(): Boolean = this == AuditStatus.PASSED || this == AuditStatus.REJECTED
