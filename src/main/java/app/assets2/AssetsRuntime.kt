package app.assets2

import androidx.compose.foundation.lazy.LazyListState
import com.bribenex.presentation.asset.AssetsStore
import navigation.AccountStore

/**
 * 资产页 Runtime。
 */
data class AssetsRuntime(
    @JvmField val store: AssetsStore,
    @JvmField val navigator: AccountStore,
    val listState: LazyListState
)
