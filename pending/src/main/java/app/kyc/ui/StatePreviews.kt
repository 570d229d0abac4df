/*
 * Renders a stateful control inside a lazy list item. It reads the control's current value from a
 * MutableState that the caller owns and types as Any, and writes the control's new value back into
 * that same state so the item recomposes with it. The caller must seed the state with a value
 * whose type matches caseIndex.
 */
package app.kyc.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

// Lazy list item bound to a shared state; the state's value type depends on caseIndex.
class StatePreviews(@JvmField val valueState: MutableState<Any>, @JvmField val caseIndex: Int) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each cast fails at run time with ClassCastException if the seeded value has the wrong
        // type: Boolean for 0 and 1, a Number for 2 and 3, and String for every other index.
        when (caseIndex) {
            0 -> {
                val value = valueState.value as Boolean
                CheckboxStateSection(value, { valueState.value = it })
            }
            1 -> {
                val value = valueState.value as Boolean
                SwitchStateSection(value, { valueState.value = it })
            }
            2 -> {
                // Reading through Number accepts any numeric seed; for example, a seed of 2L
                // reaches the section as 2 after toInt.
                val value = (valueState.value as Number).toInt()
                FilterChipSection(value, { valueState.value = it })
            }
            3 -> {
                val value = (valueState.value as Number).toInt()
                SegmentedSection(value, { valueState.value = it })
            }
            else -> {
                val value = valueState.value as String
                DropdownSection(value, { valueState.value = it })
            }
        }
    }
}
