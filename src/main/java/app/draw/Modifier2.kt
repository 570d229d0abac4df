/*
 * Defines a chainable modifier that can be folded in either direction and searched with
 * predicates. then() pairs two modifiers into a Composition unless the right side is
 * EmptyModifier.
 */
package app.draw

sealed interface Modifier {
    /**
     * Returning this when other is EmptyModifier keeps empty modifiers from adding links to a
     * chain.
     */
    infix fun then(other: Modifier): Modifier =
        if (other === EmptyModifier) this else Composition(this, other)

    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    fun <R> foldOut(initial: R, operation: (R, Element) -> R): R

    fun any(predicate: (Element) -> Boolean): Boolean

    fun all(predicate: (Element) -> Boolean): Boolean

    interface Element : Modifier
}
