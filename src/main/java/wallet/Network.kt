package wallet

/** 充值网络；[code] 为协议值。默认网络为 [TRC20]。 */
enum class Network(val code: String) {
    TRC20("TRC20"),
    ERC20("ERC20"),
}
