package app.deposit.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ui.common.UiHelpers
import navigation.AccountStore

/** What the deposit page keeps beside its store: the navigator and the toast on screen. */
class DepositHolderFactory {
    val navigator: AccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        UiHelpers.getKoinApplication().get(AccountStore::class, null, null)
    }

    var toast by mutableStateOf<String?>(null)
}
