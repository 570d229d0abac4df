/*
 * Casts the argument to a4.j_2 and always returns v_2.a.
 */
package app.ui3

import C8.c_2
import n8.v_2

object AttributeBlock : c_2 {
    override fun invoke(p0: Any?): Any? {
        p0 as a4.j_2
        return v_2.a
    }
}
