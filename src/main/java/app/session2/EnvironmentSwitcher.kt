/*
 * Switches the environment override only after the current session has been reset. A failed reset
 * throws IllegalStateException and nothing is stored. Otherwise StoreEnvOverride runs on the
 * store's IO dispatcher.
 */
package app.session2

import kotlinx.coroutines.withContext
import legal.EnvStore
import legal.StoreEnvOverride

class EnvironmentSwitcher(
    private val sessionResetter: SessionResetter,
    private val environment: EnvStore,
) {
    suspend fun switchEnvironment(name: String?) {
        val reset = sessionResetter.reset(
            version = null
        )
        check(reset) { "Current session changed while switching environment" }
        withContext(
            environment.dispatchers.ioDispatcher,
            { StoreEnvOverride(environment, name)() }
        )
    }
}
