package app.cards

/** Semantics block that sets the text "prefix description" on the node, using the fallback
 *  when there is no description. */
class DescriptionWithFallback(val mode: Int, val prefix: String, val description: String?, val fallback: String?) : C8.c_2<Q3.k_2, n8.v_2> {
    override operator fun invoke(semantics: Q3.k_2): n8.v_2 {
        // When both description and fallback are null, the string template renders the tail as the
        // text "null".
        val tail = description ?: fallback
        Q3.n_2.a(semantics, "$prefix $tail")
        return n8.v_2.a
    }
}
