/*
 * Calls the scope's service, then returns the sync action's result.
 */
package app.session2

import app.di.callServiceSuspend

class StartupRefreshJob(private val guard: StartupGuard) {
  suspend fun run(): Boolean {
    guard.beforeRefresh.callServiceSuspend()
    return guard.afterRefresh.run()
  }
}
