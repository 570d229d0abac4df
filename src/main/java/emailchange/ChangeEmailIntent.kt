package emailchange

import app.flows.PayEffect

/** What the change-email page's store is told. */
interface ChangeEmailIntent

/** The page opened: read the current address. */
data object ChangeEmailOpen : ChangeEmailIntent

/** Send a code to the current address. */
data object SendOldCode : ChangeEmailIntent

/** Check the current address's code, which leads to the new address step. */
data object VerifyOldCode : ChangeEmailIntent

/** Send a code to the new address. */
data object SendNewCode : ChangeEmailIntent

/** Change to the new address with its code. */
data object SubmitChange : ChangeEmailIntent

/** Back from the new address step to the current address's code. */
data object BackToOldCode : ChangeEmailIntent

/** Effect: a code went out and its resend countdown started. */
data object ResendStarted : PayEffect
