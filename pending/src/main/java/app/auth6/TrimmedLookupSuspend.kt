package app.auth6

/**
 * Surrounding whitespace is stripped from arg before requestPasswordReset sees it.
 */
suspend fun UnbindResult.trimmedLookupSuspend(arg: String): Any? {
    val unbindInfo = this.unbindInfo
    val trimmedArg = arg.trim()
    return unbindInfo.requestPasswordReset(trimmedArg)
}
