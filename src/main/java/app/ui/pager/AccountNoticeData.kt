/*
 * Immutable pairing of notice text with an AccountStatus, compared by value.
 */
package app.ui.pager

import app.card3.AccountStatus

data class AccountNoticeData(
    val text: String,
    val status: AccountStatus
)
