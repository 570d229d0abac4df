/*
 * Stand-in for the error reporter's Android clock (its Android SDK is not in this build): the draw
 * throttle reads the monotonic time from it.
 */
package render.layout

open class LayoutNode {
    fun nanoTime(): Long = System.nanoTime()
}
