/*
 * Chains two modifiers as one modifier with outer first. any and all short-circuit on outer before
 * inner, foldIn walks outer then inner, and foldOut walks the reverse.
 */
package app.draw

import app.draw.Modifier as Modifier2

class Composition(val outer: Modifier2, val inner: Modifier2) : Modifier2 {
    override fun any(predicate: (Modifier2.Element) -> Boolean): Boolean {
        return outer.any(predicate) || inner.any(predicate)
    }

    override fun all(predicate: (Modifier2.Element) -> Boolean): Boolean {
        return outer.all(predicate) && inner.all(predicate)
    }

    override fun <R> foldIn(initial: R, operation: (R, Modifier2.Element) -> R): R {
        // With outer holding a and inner holding b, foldIn visits a then b, while foldOut visits b
        // then a.
        return inner.foldIn(outer.foldIn(initial, operation), operation)
    }

    override fun <R> foldOut(initial: R, operation: (R, Modifier2.Element) -> R): R {
        return outer.foldOut(inner.foldOut(initial, operation), operation)
    }

    override fun equals(other: Any?): Boolean {
        return other is Composition &&
                outer == other.outer && inner == other.inner
    }

    override fun hashCode(): Int {
        // The weighting by position means swapping outer and inner usually changes the hash,
        // matching equals, which is order-sensitive.
        return outer.hashCode() + 31 * inner.hashCode()
    }

    override fun toString(): String {
        return "[" + foldIn("") { acc, element -> "$acc, $element" } + ']'
    }
}
