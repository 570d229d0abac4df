package app.kyc

/**
 * Carries the raw last-name text; blank or empty values are not filtered.
 */
data class LastNameChanged(val v: String) : DevToolsState
