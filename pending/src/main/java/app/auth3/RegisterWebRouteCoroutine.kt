package app.auth3

import com.bribenex.core.navigation.Route
import com.bribenex.presentation.auth.RegisterStore
import kotlinx.coroutines.delay

suspend fun RegisterStore.registerWebRouteCoroutine(input: RegisterInput) {
    // Input must be OpenLegalDocument; any other RegisterInput throws ClassCastException here.
    val spec = loadLegalDocument((input as OpenLegalDocument).document)
    val web = Route.Web(spec)
    sendEffect(NavigateEffect(web))
    delay(800L)
    sendAction(RegisterIdle)
}
