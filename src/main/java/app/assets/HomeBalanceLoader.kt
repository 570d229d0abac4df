/*
 * Runs one home refresh on HomeStore as two actions: first a hidden-balance update, then the
 * loaded overview.
 */
package app.assets

import com.bribenex.presentation.asset.HomeStore
import coroutines.sources.runCombineSources
import kotlinx.coroutines.withContext

/**
 * 先读持久化的"余额是否隐藏"开关（读取失败时沿用当前状态），再在 IO 调度器上加载首页数据，
 * 结果通过 [HomeLoaded] 交给 reducer。
 */
public suspend fun HomeStore.homeBalanceLoader() {
    // Read before the preference lookup, so the flag action carries the revision seen when this
    // load began.
    val revision = state.value.balanceRevision
    val hidden = runCatching { walletRepository.getBoolean("pref.balanceHidden") }
        .getOrElse { state.value.balanceHidden }
    sendAction(HomeBalanceHiddenChanged(revision, hidden))
    val result = withContext(homeRepository.dispatchers.ioDispatcher) {
        runCombineSources(homeRepository)
    }
    sendAction(HomeLoaded(result))
}
