package app.card3

/** Cardholder identity. */
data class CardHolderInfo(val holderId: String)
