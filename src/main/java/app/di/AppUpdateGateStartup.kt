/*
 * Has the shape of a suspend lambda. invoke copies the block through create, bound to the caller's
 * continuation, then runs invokeSuspend on that copy. invokeSuspend resolves the store from the
 * captured scope and sends StartIntent, finishing in one step with Unit and never suspending.
 */
package app.di

import app.about.StartIntent
import com.bribenex.presentation.preference.AppUpdateGateStore
import kotlin.coroutines.Continuation
import org.koin.core.scope.Scope

/**
 * Suspend block that sends [StartIntent] to the [AppUpdateGateStore] resolved from [scope].
 */
class AppUpdateGateStartup(
    val scope: Scope,
    completion: Continuation<Any?>?,
) : Function1<Continuation<Any?>, Any?> {

    override fun invoke(p1: Continuation<Any?>): Any? {
        val startup = create(p1) as AppUpdateGateStartup
        startup.invokeSuspend(Unit)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun create(completion: Continuation<*>): Any =
        AppUpdateGateStartup(scope, completion as Continuation<Any?>)

    fun invokeSuspend(result: Any?): Any? {
        // Koin's get throws if the scope has no AppUpdateGateStore definition, so the action is
        // then never sent.
        val store = scope.get(AppUpdateGateStore::class, null, null) as AppUpdateGateStore
        store.sendAction(StartIntent)
        return Unit
    }
}
