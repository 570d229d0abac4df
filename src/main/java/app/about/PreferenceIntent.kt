package app.about

/** What the Settings page's store is asked to do. */
sealed interface PreferenceIntent

data object PreferenceLoadIntent : PreferenceIntent
