/*
 * Groups account status, totals kept as strings, card state and card count into one value.
 */
package app.wallet.model

import app.card3.AccountStatus

data class HomeSummary(
    /** 账户状态 */
    val accountStatus: AccountStatus,
    /** 总资产 */
    val totalAsset: String,
    /** 可用余额 */
    val totalAvailable: String,
    /** 冻结资产 */
    val totalFrozen: String,
    /** 卡片状态 */
    val cardState: CardState,
    /** 已开卡数量 */
    val cardCount: Int,
)
