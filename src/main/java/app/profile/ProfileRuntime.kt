package app.profile

import androidx.compose.foundation.lazy.LazyListState
import app.clipboard.AddressValidator
import com.bribenex.presentation.asset.ProfileStore
import com.bribenex.presentation.auth.LogoutStore
import com.bribenex.presentation.support.ContactSupportStore
import kotlinx.coroutines.CoroutineScope
import navigation.AccountStore

/**
 * 聚合個人中心的資料、登出、客服聯繫、導航、剪貼簿、協程作用域與列表狀態依賴。
 */
data class ProfileRuntime internal constructor(
    val store: ProfileStore,
    internal val logoutStore: LogoutStore,
    val contactStore: ContactSupportStore,
    val navigator: AccountStore,
    val clipboard: AddressValidator,
    val scope: CoroutineScope,
    val listState: LazyListState,
)
