/*
 * Compares values with their own compareTo, ascending when order is 0 and reversed otherwise; two
 * shared instances cover both directions.
 */
package app.util.sort

internal class NaturalOrder private constructor(private val order: Int) : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (this.order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * Returns the other shared instance rather than wrapping this comparator.
     */
    override fun reversed(): Comparator<Comparable<Any>> {
        val order = when (this.order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
        return order
    }

    companion object {
        val ASCENDING: NaturalOrder = NaturalOrder(0)
        val DESCENDING: NaturalOrder = NaturalOrder(1)
    }
}
