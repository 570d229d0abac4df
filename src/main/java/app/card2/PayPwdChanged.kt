/*
 * Card action event carrying the new pay password text in value.
 */
package app.card2

data class PayPwdChanged(val value: String) : CardActionEvent
