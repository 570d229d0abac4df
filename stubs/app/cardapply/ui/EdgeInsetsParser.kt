/*
 * Stand-in for page-framework helpers that the shrinker merged into this package (the framework is
 * not served by any registry).
 */
package app.cardapply.ui

import pager.ComposeContainer

/** Insets in dp. */
data class EdgeInsets(val top: Float, val left: Float, val bottom: Float, val right: Float)

object EdgeInsetsParser {
    /** Parses "top left bottom right" (spaces or commas between). */
    fun parse(text: String): EdgeInsets {
        val v = text.split(' ', ',').filter { it.isNotBlank() }.map { it.toFloatOrNull() ?: 0f }
        return EdgeInsets(v.getOrElse(0) { 0f }, v.getOrElse(1) { 0f }, v.getOrElse(2) { 0f }, v.getOrElse(3) { 0f })
    }
}

object PagerExt {
    /** The pager that [target] belongs to: a pager is its own. */
    fun getPager(target: Any): ComposeContainer = target as ComposeContainer
}
