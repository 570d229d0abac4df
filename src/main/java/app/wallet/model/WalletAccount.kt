/*
 * Holds the account status and totals as strings, along with a mutable ArrayList of per-currency
 * Holding entries.
 */
package app.wallet.model

import app.card3.AccountStatus

data class WalletAccount(
    /** 账户状态 */
    val status: AccountStatus,
    /** 总资产 */
    val totalAsset: String,
    /** 可用余额 */
    val totalAvailable: String,
    /** 冻结资产 */
    val totalFrozen: String,
    /** 各币种持仓 */
    val currencyAccounts: ArrayList<Holding>,
)
