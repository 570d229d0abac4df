package app.card2

/** The two steps of the application form: phone and agreement, then e-mail and address. */
enum class ApplyCardStep { MATERIALS, SUPPLEMENT }
