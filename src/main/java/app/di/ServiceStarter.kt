/*
 * Resolves the registration flow from the Koin scope and suspends until its execute call finishes.
 */
package app.di

import app.session2.RegistrationFlow
import org.koin.core.scope.Scope

class ServiceStarter(
    private val locator: Scope
) {
    suspend fun start() {
        locator.get<RegistrationFlow>().execute()
    }
}
