/*
 * Chooses the start route while tracking crash loops in stored preferences. A crash soon after the
 * previous launch start raises the crash count, and reaching the threshold enters safe mode and
 * yields Recovery. It runs the launch and refresh jobs together, then the task graph, and if the
 * graph is not resolved it launches each task after its started dependencies.
 */
package app.session2

import android.content.SharedPreferences
import app.di.FpsOverlayLoader
import app.di.ReleaseModeSetup
import app.di.StartRouteLambda
import app.di.StartupSyncAction
import app.log.ErrorReporter
import com.bribenex.core.navigation.Route
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope

class StartupGuard(
  val beforeLaunch: FpsOverlayLoader,
  val afterLaunch: ReleaseModeSetup,
  val beforeRefresh: Scope,
  val afterRefresh: StartupSyncAction,
  val routeResolver: StartRouteLambda,
  val safeModeController: TaskGraph,
  val dependencies: ClientBundle,
) {
  suspend fun checkStartup(): Route {
    val store = dependencies.transport
    val prefs: SharedPreferences = store.prefs
    var crashCount = prefs.getInt("crash_count", 0)
    val lastCrashAt = prefs.getLong("last_crash_at", -1L)
    val lastLaunchStartAt = prefs.getLong("last_launch_start_at", -1L)
    // Example: launch started at 1000 and crash at 4000 give delta 3000, counted if the window is
    // at least 3000; -1 marks an absent value.
    val delta = lastCrashAt - lastLaunchStartAt
    // A crash soon after the previous launch started counts towards the crash loop.
    if (lastCrashAt >= 0 &&
        lastLaunchStartAt >= 0 &&
        delta >= 0 &&
        delta <= dependencies.logger.crashLoopWindowMs
    ) {
      crashCount++
      check(prefs.edit().putInt("crash_count", crashCount).commit()) {
        "SyncKeyValueStore integer commit failed"
      }
    }
    // The crash time is cleared so the next start cannot count this crash again.
    check(prefs.edit().remove("last_crash_at").commit()) {
      "SyncKeyValueStore remove commit failed"
    }
    store.putLong("last_launch_start_at", dependencies.channel.currentEpochMillis())
    store.putBoolean("launch_in_progress", true)
    // Example: threshold 3, stored count 2 plus one counted crash gives 3, so safe mode.
    val safeMode = crashCount >= dependencies.logger.crashLoopThreshold
    if (safeMode) {
      safeModeController.resolved = true
      ErrorReporter.instance.logError(
          "startup",
          IllegalStateException("crash-loop detected: entering SAFE mode"),
      )
      ErrorReporter.instance.logInfo("startup:safe-mode")
    }
    // The refresh result becomes the resolver's argument; coroutineScope waits for both jobs
    // first.
    val sync = coroutineScope { with(StartupSequenceJob(this@StartupGuard)) { run() } }
    safeModeController.runAll()
    val route =
        if (safeMode) {
          Route.Recovery
        } else {
          (routeResolver as suspend (Boolean) -> Route)(sync)
        }
    // Safe mode sets resolved before runAll, so tasks launch only if it still reads false here.
    if (!safeModeController.resolved) {
      // Launch each task once the already started tasks it depends on are known.
      val started = LinkedHashMap<String, Job>()
      for (task in safeModeController.topologicalOrder()) {
        val waitFor = ArrayList<Job>()
        for (dependency in task.items) {
          val job = started[dependency]
          if (job != null) {
            waitFor.add(job)
          }
        }
        started[task.name] =
            safeModeController.scope.launch {
              DelayedStartupJob(safeModeController, waitFor, task).run()
            }
      }
    }
    // Safe mode clears the launch flag and resets the crash count, so counting restarts.
    if (safeMode) {
      store.putBoolean("launch_in_progress", false)
      check(prefs.edit().putInt("crash_count", 0).commit()) {
        "SyncKeyValueStore integer commit failed"
      }
    }
    return route
  }
}
