package app.result

/** What the contact-support sheet's store handles. */
sealed interface ContactSupportIntent {
    /** The user asked for support: the sheet opens. */
    data object SupportRequested : ContactSupportIntent

    /** Copy the support address (while the sheet is open). */
    data object CopyContact : ContactSupportIntent

    /** Open the mail app addressed to support. */
    data object OpenMail : ContactSupportIntent

    data object Dismiss : ContactSupportIntent

    data object Reset : ContactSupportIntent

    data class Copied(val ok: Boolean) : ContactSupportIntent

    data class Opened(val ok: Boolean) : ContactSupportIntent
}
