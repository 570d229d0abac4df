package app.model

/** The documents the About page and the legal links open. */
enum class AboutLinkType {
    TERMS,
    PRIVACY,
    CARD_AGREEMENT,
    ABOUT_US,
}
