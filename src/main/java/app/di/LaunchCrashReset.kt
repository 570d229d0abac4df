/*
 * Clears the launch-in-progress flag and zeroes the crash count in the client transport store. The
 * count is committed synchronously, and a failed commit throws IllegalStateException through
 * check.
 */
package app.di

import app.session2.ClientBundle
import org.koin.core.scope.Scope

class LaunchCrashReset(
    private val locator: Scope
) {
    fun reset() {
        val store = locator.get<ClientBundle>().transport
        store.putBoolean("launch_in_progress", false)
        check(store.prefs.edit().putInt("crash_count", 0).commit()) {
            "SyncKeyValueStore integer commit failed"
        }
    }
}
