package app.card2

/** How an address field is entered: chosen from a list, or typed. */
interface FieldState
