package app.about

/** One-off results of the About page's store. */
sealed interface AboutEffect
