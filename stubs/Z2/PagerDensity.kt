/* Stand-in for the page framework's density of a pager (the framework is not served by any registry). */
package Z2

import androidx.compose.ui.unit.Density
import jalderel.pager.PagerRegistry

class PagerDensity(val pagerId: String) : Density {
    override val density: Float
        get() = PagerRegistry.getPager(pagerId)?.pageData?.density ?: 1f

    override val fontScale: Float
        get() = 1f
}
