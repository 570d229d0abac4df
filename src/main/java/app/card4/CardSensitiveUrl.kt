package app.card4

/** The card-data page: its address, how long it stays valid and the origin it may load from. */
data class CardSensitiveUrl(val url: String, val expireSec: Int?, val allowedOrigin: String?)
