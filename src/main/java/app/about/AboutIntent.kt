package app.about

/** What the About page's store is asked to do. */
sealed interface AboutIntent

data object InitIntent : AboutIntent

data object CheckUpdateIntent : AboutIntent

data object ClearErrorIntent : AboutIntent

/** A tap on the version; enough taps unlock the environment override. */
data object UnlockEnvIntent : AboutIntent

data object EnvConfigIntent : AboutIntent

data object SaveEnvIntent : AboutIntent
