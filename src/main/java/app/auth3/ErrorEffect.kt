package app.auth3

/** What the delete-account store tells its screen once. */
interface ErrorEffect
