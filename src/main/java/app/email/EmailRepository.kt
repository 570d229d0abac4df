package app.email

/** The e-mail repository ServiceLookup asks Koin for: the build registers it as EmailChangeService. */
typealias EmailRepository = EmailChangeService
