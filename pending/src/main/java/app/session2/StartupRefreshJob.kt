package app.session2

class StartupRefreshJob(private val guard: StartupGuard) {
  suspend fun run(): Boolean {
    guard.beforeRefresh()
    // The refresh result is returned only after the first hook finishes.
    return guard.afterRefresh()
  }
}
