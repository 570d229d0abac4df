package authflow

import app.auth3.ApplyCardStep
import app.auth3.ForgotPwdEffect

/** Send code: the e-mail is checked, then the human check opens. */
data object SendCodeClicked : ApplyCardStep

/** The human check was closed without passing. */
data object VerificationDismissed : ApplyCardStep

/** Verify the entered code. */
data object VerifyCodeClicked : ApplyCardStep

/** Back from the new password to the code step. */
data object SessionReview : ApplyCardStep

/** Submit the new password. */
data object SubmitClicked : ApplyCardStep

/** A request failed unexpectedly: every busy flag is cleared. */
data object RecoverRequested : ApplyCardStep

/** The password was reset; the screen goes back to log in. */
data object ResetSucceeded : ForgotPwdEffect
