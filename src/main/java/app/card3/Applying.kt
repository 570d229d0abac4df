/*
 * CardsState variant that carries an ApplyCardStateUpdate as its apply value.
 */
package app.card3

data class Applying(val apply: ApplyCardStateUpdate) : CardsState
