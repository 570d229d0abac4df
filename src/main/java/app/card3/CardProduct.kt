package app.card3

/** A card product that can be applied for. */
data class CardProduct(
    val cardProductId: String,
    val productName: String,
    val cardOrg: String?,
    val cardType: Int,
    val settleCurrency: String,
    val channelCode: String,
    val issueFee: String?,
    val yearlyFee: String?,
    val displayFeeRateMin: String?,
    val displayFeeRateMax: String?,
    val displayChannelFixedFee: String?,
    val logoUrl: String?,
    val enabled: Boolean,
    val cardCurrency: String?,
    val actualIssueFee: String?,
    val actualYearlyFee: String?,
)
