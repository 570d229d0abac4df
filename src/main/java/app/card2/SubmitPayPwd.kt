/*
 * Intent that carries the entered payment password as a card-sensitive intent.
 */
package app.card2

data class SubmitPayPwd(val pwd: String) : CardSensitiveIntent
