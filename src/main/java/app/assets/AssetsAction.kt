package app.assets

/** What the home tab's store asks its screen to do once. */
sealed interface AssetsAction
