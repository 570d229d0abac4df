package app.card3

/** Result of a card operation. */
data class CardOpResult(val cardId: String, val status: AccountStatus)
