package app.card3

/** The holder's current card application. */
data class CurrentApplyInfo(
    val applyOrderId: String,
    val status: ApplyStatus,
    val lastName: String?,
    val firstName: String?,
    val cardOrg: String?,
    val cardType: Int?,
    val applyTime: Long?,
    val failReason: String?,
)
