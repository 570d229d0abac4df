package app.card2

import app.card3.CardOpResult
import app.network.result.Result

/**
 * The freeze or unfreeze result, carrying the card's new status on success.
 */
data class ActionResultEvent(
    val result: Result<CardOpResult>,
    ) : CardActionEvent
