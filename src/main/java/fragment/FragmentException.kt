/*
 * A runtime exception that carries the fragment it concerns along with an optional message.
 */
package fragment

import androidx.fragment.app.Fragment

class FragmentException(
    val fragment: Fragment,
    message: String?,
) : RuntimeException(message)
