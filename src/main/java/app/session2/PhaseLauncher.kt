/*
 * Sends every tab channel value to a kind 1 SessionStep.
 */
package app.session2

class PhaseLauncher(
    private val session: LandingCoordinator,
) {
    suspend fun launch() {
        session.status.tabChannel.collect(SessionStep(session, 1))
    }
}
