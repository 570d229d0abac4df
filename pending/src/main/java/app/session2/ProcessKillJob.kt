package app.session2

import app.prefs.ClearPreferencesJob
import app.prefs.SetLongPreferenceJob
import kotlin.system.exitProcess
import logging.Logger

class ProcessKillJob(private val owner: ServiceBundle) {
  suspend fun run(): Nothing {
    emptyList<String>().forEach { key ->
      io.sentry.config.a_2.w(
          owner.transport.dataStore,
          ClearPreferencesJob(key),
      )
    }
    io.sentry.config.a_2.w(
        owner.transport.dataStore,
        SetLongPreferenceJob(owner.channel.now()),
    )
    Logger.sink.log(SessionLogMessages(6))
    // The current time is stored before exiting; exitProcess never returns, which matches the
    // Nothing return type.
    exitProcess(0)
  }
}
