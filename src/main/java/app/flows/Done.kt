/*
 * Effect that carries only a message key and no other payload.
 */
package app.flows

data class Done(val messageKey: String) : Effect
