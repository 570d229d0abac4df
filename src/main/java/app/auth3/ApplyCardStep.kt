package app.auth3

/** What the forgot-password screen and its requests tell the forgot-password store. */
interface ApplyCardStep
