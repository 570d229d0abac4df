/*
 * Acts as the identity modifier, with no elements. Chaining it yields the other side, folds return
 * the seed unchanged, any is false and all is vacuously true.
 */
package app.draw

internal object EmptyModifier : Modifier {
    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = false

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean = true

    override fun then(other: Modifier): Modifier = other

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R = initial

    override fun <R> foldOut(initial: R, operation: (R, Modifier.Element) -> R): R = initial

    override fun toString(): String = "Modifier"
}
