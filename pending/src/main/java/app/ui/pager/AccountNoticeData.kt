package app.ui.pager

/**
 * Pairs the notice text with a persisted status snapshot.
 */
data class AccountNoticeData(
    val text: String,
    val status: PersistedSnapshotDto
)
