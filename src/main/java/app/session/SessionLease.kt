/*
 * Session tokens tagged with a generation number. The lease counts as authenticated only when both
 * tokens are non-empty, and toString leaves the tokens out.
 */
package app.session

data class SessionLease(
    val generation: Long,
    val accessToken: String?,
    val refreshToken: String?,
) {
    fun isAuthenticated(): Boolean = !accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()

    override fun toString(): String = "SessionLease(generation=$generation, authenticated=${isAuthenticated()})"
}
