/*
 * Holds click coordinates x, y and pageX, pageY, plus optional untyped params.
 */
package app.touch

data class ClickParams(val x: Float, val y: Float, val pageX: Float, val pageY: Float, val params: Any?) {
}
