/*
 * Invokes the pre-launch loader, then runs the post-launch setup.
 */
package app.session2

class StartupLaunchJob(private val guard: StartupGuard) {
  suspend fun run() {
    guard.beforeLaunch.invoke()
    guard.afterLaunch.run()
  }
}
