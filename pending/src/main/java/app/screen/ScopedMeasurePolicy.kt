/*
 * Measures all children with the same constraints and sizes itself to the largest child width and
 * height, or 0 when there are none; the four intrinsic methods follow the same maximum rule. The
 * computed size is also written into scope.a.
 */
package app.screen

class ScopedMeasurePolicy(
    @JvmField val scope: V2.h
) : L3.K_2 {
    @JvmField
    var hasLaidOut: Boolean = false

    override fun L3.n_2.a(w: List<L3.J_2>, h: Int): Int =
        w.maxOfOrNull { e -> e.J(h) } ?: 0

    override fun L3.n_2.c(w: List<L3.J_2>, h: Int): Int =
        w.maxOfOrNull { e -> e.D(h) } ?: 0

    override fun L3.n_2.d(w: List<L3.J_2>, h: Int): Int =
        w.maxOfOrNull { e -> e.K(h) } ?: 0

    override fun L3.n_2.j(w: List<L3.J_2>, h: Int): Int =
        w.maxOfOrNull { e -> e.c(h) } ?: 0

    override fun L3.N_2.h(
        w: List<L3.J_2>,
        h: Long
    ): L3.L_2 {
        val ml = w.map { e ->
            e.u(h)
        }
        val width = ml.maxOfOrNull { e ->
            e.h_2
        } ?: 0
        val height = ml.maxOfOrNull { e ->
            e.i
        } ?: 0

        // When k() is true the size is always published and hasLaidOut is set; when it is false
        // the size is published only until the first k() pass has happened, after which such
        // passes leave scope.a alone.
        if (this.k()) {
            hasLaidOut = true
            scope.a.setValue(V3.h(E8.a_2.Y0(width, height)))
        } else if (!hasLaidOut) {
            scope.a.setValue(V3.h(E8.a_2.Y0(width, height)))
        }

        return I(width, height, L3.b0(ml, 1))
    }
}
