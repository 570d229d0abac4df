package app.ui.pager

import app.auth.PersistedSnapshotDto

/**
 * Pairs the notice text with a persisted status snapshot.
 */
data class AccountNoticeData(
    val text: String,
    val status: PersistedSnapshotDto
)
