package app.auth3

/** What the delete-account screen and its requests tell the delete-account store. */
interface ApplyCardStateUpdate
