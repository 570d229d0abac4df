/*
 * Writes or clears the debug_env_override preference, throwing IllegalStateException whenever the
 * commit reports failure.
 */
package legal

class StoreEnvOverride(
    private val store: EnvStore,
    private val envOverride: String?,
) {
    suspend operator fun invoke() {
        val prefs = store.config.syncStore.prefs
        // A null override removes the key rather than storing a null string.
        if (envOverride == null) {
            if (!prefs.edit().remove("debug_env_override").commit())
                throw IllegalStateException("SyncKeyValueStore remove commit failed")
        } else {
            if (!prefs.edit().putString("debug_env_override", envOverride).commit())
                throw IllegalStateException("SyncKeyValueStore string commit failed")
        }
    }
}
