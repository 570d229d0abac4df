package app.ui.pager

/** The text a status ring shows: the status's glyph. */
fun StatusIcon2.displayText(): String = glyph
