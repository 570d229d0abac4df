package app.cards

/** Semantics block that sets the text "prefix suffix" on the node. */
class SemanticsLabel(val prefix: String, val suffix: String, val mode: Int) : C8.c_2<Q3.k_2, n8.v_2> {
    override operator fun invoke(semantics: Q3.k_2): n8.v_2 {
        // A single space separates the parts, so "Save" and "card" give "Save card".
        Q3.n_2.a(semantics, "$prefix $suffix")
        return n8.v_2.a
    }
}
