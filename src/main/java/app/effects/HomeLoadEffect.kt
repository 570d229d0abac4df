package app.effects

import androidx.compose.runtime.MutableState
import app.assets.AssetsAction
import app.assets.Navigate
import app.assets.SwitchTab
import app.assets.Toast
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import kotlinx.coroutines.flow.FlowCollector
import navigation.AccountStore
import navigation.TabController

/** What the home store asks of its screen: open a route, switch tab, or show a message in the snack. */
class HomeLoadEffect(
    private val navigator: AccountStore,
    private val tabController: TabController,
    private val snackMessage: MutableState<String?>,
) : FlowCollector<AssetsAction> {
    override suspend fun emit(value: AssetsAction) {
        when (value) {
            is Navigate -> navigator.navigate(value.route)
            is SwitchTab -> tabController.selectTab(value.tab)
            is Toast -> snackMessage.value = ErrorResolver.resolve(value.code, value.message, LocalizedStrings::get)
        }
    }
}
