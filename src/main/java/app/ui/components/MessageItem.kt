package app.ui.components

/** A message row's item; ListRenderer reads its text. */
class MessageItem(val message: String)
