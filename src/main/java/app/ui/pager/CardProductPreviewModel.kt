package app.ui.pager

/**
 * 产品参数预览模型。
 */
data class CardProductPreviewModel(
    val productName: String,
    val cardLabel: String,
    val issueFee: FeeValueDisplay,
    val yearlyFee: FeeValueDisplay,
    val feeRateRangeText: String,
    val channelFixedFeeText: String,
    val networkText: String,
)
