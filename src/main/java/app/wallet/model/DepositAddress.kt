package app.wallet.model

/** 某网络的充值地址；[qrCode] 是二维码承载的内容。 */
data class DepositAddress(
    val address: String,
    val network: String,
    val memo: String?,
    val qrCode: String,
    val confirmations: Int,
)
