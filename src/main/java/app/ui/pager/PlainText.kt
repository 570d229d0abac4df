/*
 * ProtocolItem variant that carries only text and has no click handler.
 */
package app.ui.pager

data class PlainText(val text: String) : ProtocolItem
