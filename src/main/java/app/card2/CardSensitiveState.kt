/*
 * Immutable state for the sensitive card screen: verification flag, web content and error.
 */
package app.card2

import app.auth8.WebContentSpec

data class CardSensitiveState(
    val verifying: Boolean = false,
    val webSpec: WebContentSpec? = null,
    val errorCode: String? = null,
    val errorMsg: String? = null
)
