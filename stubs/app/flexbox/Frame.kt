/*
 * Stand-in for the page framework's layout frame (the framework is not served by any registry), in dp.
 */
package app.flexbox

data class Frame(val x: Float, val y: Float, val width: Float, val height: Float)
