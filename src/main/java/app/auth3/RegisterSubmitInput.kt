package app.auth3

/** What the register screen and its requests tell the register store. */
interface RegisterSubmitInput
