package app.ui.pager

/** Where the cards tab stands with the user's card application, as CardStatusMappings maps it. */
enum class CardApplyPhase { NO_CARD, APPLYING, REJECTED, HAS_CARDS }
