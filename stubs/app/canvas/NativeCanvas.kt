/*
 * Stand-in for the page framework's native drawing surface (the framework is not served by any
 * registry; the app's pages are compose pages): its owner releases it when done.
 */
package app.canvas

interface NativeCanvas {
    fun release()
}
