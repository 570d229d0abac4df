package app.ui.settings

/**
 * The e-mail address as shown on screen: the first two characters of the name part, "***", then
 * the domain ("ab***@example.com"). A blank address gives "".
 */
fun maskEmail(email: String): String {
    val trimmed = email.trim()
    if (trimmed.isEmpty()) return ""
    val at = trimmed.lastIndexOf('@')
    val name = if (at < 0) trimmed else trimmed.substring(0, at)
    val domain = if (at < 0) "" else trimmed.substring(at)
    return name.take(if (name.length > 2) 2 else 1) + "***" + domain
}
