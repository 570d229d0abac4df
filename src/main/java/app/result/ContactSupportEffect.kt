package app.result

/** What the contact-support sheet shows once: the copy's outcome, or that the mail app could not be opened. */
sealed interface ContactSupportEffect {
    data object CopySucceeded : ContactSupportEffect

    data object CopyFailed : ContactSupportEffect

    data object OpenFailed : ContactSupportEffect
}
