package legal

import app.model.AppDispatchers
import app.prefs.SyncKeyValueStore

/**
 * Where the debug environment override (`debug_env_override`) is kept: the sync preferences, written
 * on the IO dispatcher.
 */
class EnvStore(val config: EnvPrefs, val dispatchers: AppDispatchers)

/** The preferences the environment override lives in. */
class EnvPrefs(val syncStore: SyncKeyValueStore)
