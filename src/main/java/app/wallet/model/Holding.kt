package app.wallet.model

/** 单币种持仓 */
data class Holding(
    /** 币种 */
    val currency: String,
    /** 总资产 */
    val total: String,
    /** 可用余额 */
    val available: String,
    /** 冻结资产 */
    val frozen: String,
    /** 币种名称 */
    val tokenName: String?,
)
