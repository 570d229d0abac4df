package app.web

/** The origins as one page parameter, one a line, as the web page and its web view read them. */
fun Set<String>.toOriginsParam(): String = joinToString("\n")
