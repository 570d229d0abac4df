package app.flows

/** The change-email store's actions, as the action classes here name them. */
typealias ChangeEmailAction = emailchange.ChangeEmailIntent

/** A one-off effect of the change-email store. */
interface PayEffect
