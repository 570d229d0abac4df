package app.auth7

import com.bribenex.core.navigation.Route
import com.bribenex.ui.auth.LoginPage
import navigation.AccountStore

internal class LoginPageNavigator internal constructor(
    private val page: LoginPage,
) : AccountStore {
    override fun dismiss() {
        page.navigator.value.dismiss()
        return
    }

    override fun navigate(route: Route) {
        // The flag is set first, so it is already true while navigate runs. dismiss never changes
        // it.
        page.navigating = true
        page.navigator.value.navigate(route)
        return
    }
}
