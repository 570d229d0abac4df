package app.kyc

/**
 * Carries the raw birthday text; nothing here parses or validates it.
 */
data class BirthdayChanged(val v: String) : DevToolsState
