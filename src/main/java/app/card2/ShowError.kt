/*
 * Cards effect that carries an optional error code and message.
 */
package app.card2

import cardflow.CardsEffect

data class ShowError(val code: String?, val message: String?) : CardsEffect
