/*
 * Bundles a HomeSummary and a UserProfile into one immutable value.
 */
package app.wallet.model

data class HomeOverview(
    /** 账户汇总 */
    val summary: HomeSummary,
    /** 用户信息 */
    val profile: UserProfile,
)
