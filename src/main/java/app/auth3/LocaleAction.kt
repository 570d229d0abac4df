package app.auth3

/** What the welcome page's language choice tells its store. */
sealed interface LocaleAction
