package app.card3

/** Cardholder overview with optional current application. */
data class CardHolderOverview(
    val holder: CardHolderInfo?,
    val cardCount: Int,
    val currentApply: CurrentApplyInfo?,
)
