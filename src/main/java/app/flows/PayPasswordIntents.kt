package app.flows

/** A one-off effect of the pay-password store: [Done], [ShowError] or [CodeSent]. */
interface Effect

/** The reset code went out to the login e-mail. */
data object CodeSent : Effect

/** Find out whether a pay password exists, which picks SET or CHANGE. */
data object CheckEnabled : SecurityState

/** Forgotten pay password: switch to RESET, which sets a new one with an e-mail code. */
data object Reset : SecurityState

/** Send the reset code to the login e-mail. */
data object SendCode : SecurityState

/** Submit the form in the current mode. */
data object Submit : SecurityState
