package app.model

/** The state of an e-mail code: none sent, sent and usable, or verified. */
enum class CodeStatus { NONE, LIVE, VERIFIED }
