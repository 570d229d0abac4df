package app.push.model

/** The service a push token was issued by. */
enum class PushProvider { GOOGLE, APPLE }
