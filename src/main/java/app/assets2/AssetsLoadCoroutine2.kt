package app.assets2

import androidx.compose.runtime.MutableState
import com.bribenex.presentation.asset.AssetsStore
import kotlinx.coroutines.CoroutineScope
import navigation.AccountStore

// 收集资产页的副作用，直到所在协程被取消
fun assetsLoadCoroutine(
    store: AssetsStore,
    navigator: AccountStore,
    toastMessage: MutableState<String?>
): suspend CoroutineScope.() -> Unit = {
    store.effectFlow.collect(AssetsStateCollector(navigator, toastMessage, 0))
}
