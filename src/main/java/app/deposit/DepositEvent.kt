package app.deposit

/** 充值页 Store 的意图。 */
sealed interface DepositEvent

/** 加载当前网络的充值地址（已缓存则直接展示）。 */
data object DepositLoad : DepositEvent

/** 复制当前展示的地址。 */
data object ValidateCurrent : DepositEvent

/** 复制的结果。 */
data class DepositResult(val ok: Boolean) : DepositEvent

/** 充值页的一次性提示。 */
sealed interface UiMessage

/** 地址已复制。 */
data object DepositSuccess : UiMessage
