package authflow

import app.auth3.NavigationEffect
import app.auth3.RegisterSubmitInput

/** Toggle the user agreement's check box. */
data object ToggleAgreementAction : RegisterSubmitInput

/** Send code: on the e-mail step the e-mail is checked and the human check opens first. */
data object SendCodeIntent : RegisterSubmitInput

/** The human check was closed without passing. */
data object VerificationDismissedIntent : RegisterSubmitInput

/** Verify the entered code. */
data object VerifyCodeIntent : RegisterSubmitInput

/** Submit the password and complete the registration. */
data object SubmitIntent : RegisterSubmitInput

/** One step back: from the code to the e-mail, from the password to the code. */
data object BackIntent : RegisterSubmitInput

/** The legal document opened: it may be opened again. */
data object LegalDocumentClosedIntent : RegisterSubmitInput

/** A request failed unexpectedly: every busy flag is cleared. */
data object UnknownErrorAction : RegisterSubmitInput

/** The account was created and signed in. */
data object RegistrationCompleted : NavigationEffect
