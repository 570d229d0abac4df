package app.di

import app.config3.AppConfig
import app.config3.BuildType
import logging.LogLevel
import logging.appLog
import org.koin.core.scope.Scope

/** Sets the release log level when running a release build. */
class ReleaseModeSetup(private val scope: Scope) {

    fun run() {
        // Only release builds raise the level to WARN; other builds keep the current level.
        if (scope.get<AppConfig>().env == BuildType.RELEASE) {
            appLog.minLevel = LogLevel.WARN
        }
    }
}
