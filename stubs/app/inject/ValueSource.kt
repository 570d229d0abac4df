/*
 * Stand-in for the component runtime's provider of a dependency (the Firebase component runtime
 * can't be had here): it hands out the value when asked.
 */
package app.inject

fun interface ValueSource {
    fun get(): Any?
}
