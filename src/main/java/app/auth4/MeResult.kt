/*
 * Pairs a session snapshot with whether the account is active.
 */
package app.auth4

data class MeResult(val snapshot: SessionSnapshot, val accountActive: Boolean)
