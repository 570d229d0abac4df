package app.ui.pager

/** One piece of an agreement line: plain text or a link. */
sealed interface ProtocolItem
