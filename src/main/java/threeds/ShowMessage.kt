package threeds

/** A message for the user, by its text key. */
data class ShowMessage(val key: String)
