package app.di

import app.config3.AppConfig
import app.config3.BuildType
import logging.ConsoleLogger
import logging.Logger2
import org.koin.core.scope.Scope

/** Sets the release log level when running a release build. */
class ReleaseModeSetup(private val scope: Scope) {

    fun run() {
        // Only release builds raise the level to WARN; other builds keep the current level.
        if (scope.get<AppConfig>().env == BuildType.RELEASE) {
            Logger2.sink = ConsoleLogger.SECONDARY
        }
    }
}
