/*
 * Resets the default analytics client, then logs an app_open event tagged with the configured
 * environment name in lower case.
 */
package app.di

import app.analytics.Analytics
import app.config3.AppConfig
import org.koin.core.scope.Scope

class AnalyticsAppOpenTracker(
    private val locator: Scope
) {
    fun track() {
        Analytics.DEFAULT.reset()
        val config = locator.get<AppConfig>()
        val env = config.env.name.lowercase()
        val params = mapOf(
            "environment" to env
        )
        Analytics.DEFAULT.logEventWithParams("app_open", params)
    }
}
