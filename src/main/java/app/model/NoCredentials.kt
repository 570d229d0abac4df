package app.model

/** A pay-password check with nothing to verify: it fails without a cause. */
internal data object NoCredentials
