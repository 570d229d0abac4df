package app.errors

/** How an error is shown: a toast, next to the field that caused it, or in a dialog. */
enum class DisplayType { TOAST, INLINE, DIALOG }
