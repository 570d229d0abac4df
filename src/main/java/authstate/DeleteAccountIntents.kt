package authstate

import app.auth3.ApplyCardStateUpdate

/** Send (or send again) the deactivation code to the account's e-mail. */
data object SendCodeClick : ApplyCardStateUpdate

/** Verify the entered code. */
data object VerifyCodeClick : ApplyCardStateUpdate

/** Back from the password step to the code step. */
data object ResetToCode : ApplyCardStateUpdate

/** Delete the account with the entered password and reason. */
data object ConfirmDelete : ApplyCardStateUpdate

/** A request failed unexpectedly: every busy flag is cleared. */
data object DismissError : ApplyCardStateUpdate
