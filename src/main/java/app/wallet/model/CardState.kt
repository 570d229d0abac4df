package app.wallet.model

/** Where the user stands with cards, as the home tab shows it. */
enum class CardState {
    NONE,
    APPLYING,
    REJECTED,
    ACTIVE,
}
