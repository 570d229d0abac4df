/*
 * Stand-in for the page framework's list content inset (the framework is not served by any
 * registry): the offsets the list's content is moved to, and whether it animates there.
 */
package app.list.overscroll

class OverScrollOffset(val horizontal: Float, val vertical: Float, val animated: Boolean)
