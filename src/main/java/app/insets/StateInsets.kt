/*
 * Wraps an IntrinsicMeasurer in Compose state and forwards all four intrinsic size queries to
 * whatever value it currently holds. Each call reads insets.value, so composition or layout code
 * that queries it runs again when a new value is assigned.
 */
package app.insets

import app.layout.IntrinsicMeasurer as Insets
import app.layout.IntrinsicMeasurer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class StateInsets(initialInsets: Insets) : IntrinsicMeasurer {
    /**
     * Structural equality means that assigning a value equal to the current one does not notify
     * readers.
     */
    val insets = mutableStateOf(initialInsets, structuralEqualityPolicy())

    override fun minIntrinsicWidth(density: Density, layoutDirection: LayoutDirection): Int {
        return (insets.value as IntrinsicMeasurer).minIntrinsicWidth(density, layoutDirection)
    }

    override fun minIntrinsicHeight(density: Density): Int {
        return (insets.value as IntrinsicMeasurer).minIntrinsicHeight(density)
    }

    override fun maxIntrinsicWidth(density: Density, layoutDirection: LayoutDirection): Int {
        return (insets.value as IntrinsicMeasurer).maxIntrinsicWidth(density, layoutDirection)
    }

    override fun maxIntrinsicHeight(density: Density): Int {
        return (insets.value as IntrinsicMeasurer).maxIntrinsicHeight(density)
    }
}
