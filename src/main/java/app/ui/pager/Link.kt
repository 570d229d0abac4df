/*
 * ProtocolItem variant that carries display text and a click callback.
 */
package app.ui.pager

data class Link(val text: String, val onClick: () -> Unit) : ProtocolItem
