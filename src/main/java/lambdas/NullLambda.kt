/*
 * An object function that always returns null when invoked.
 */
package lambdas

object NullLambda : () -> Any? {
    override fun invoke(): Any? {
        return null
    }
}
