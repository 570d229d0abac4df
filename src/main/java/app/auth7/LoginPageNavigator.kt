package app.auth7

import com.bribenex.core.navigation.Route
import com.bribenex.ui.auth.LoginPage
import navigation.AccountStore

class LoginPageNavigator internal constructor(
    private val page: LoginPage,
) : AccountStore, LoginActions {
    override fun closePage() {
        page.navigator.value.closePage()
        return
    }

    override fun navigate(route: Route) {
        // The flag is set first, so it is already true while navigate runs. closePage never changes
        // it.
        page.navigating = true
        page.navigator.value.navigate(route)
        return
    }

    override fun onBack() = closePage()

    override fun onForgotPassword() = navigate(Route.ForgotPwd)

    override fun onRegister() = navigate(Route.Register)
}
