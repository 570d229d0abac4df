package app.wallet.model

/** 卡列表顶层展示状态 */
data class CardOverview(
    /** 是否已生成持卡人 */
    val hasHolder: Boolean,
    /** 卡片数量 */
    val cardCount: Int,
    /** 申请状态 */
    val applyStatus: Int?,
)
