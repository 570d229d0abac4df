package app.model

/**
 * Authentication proof bundle. [challenge] may be null; [assertion] is always null.
 */
public data class AuthProof internal constructor(
    val challenge: String?,
    val assertion: String? = null
)
