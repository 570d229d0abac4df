/*
 * Writes the hidden-balance flag under the same key that homeBalanceLoader reads back.
 */
package app.assets

import com.bribenex.presentation.asset.HomeStore

/** 持久化余额隐藏开关，写入失败时忽略。 */
public suspend fun HomeStore.homeBalanceSaver(next: HomeState) {
    runCatching { walletRepository.putBoolean("pref.balanceHidden", next.balanceHidden) }
}
