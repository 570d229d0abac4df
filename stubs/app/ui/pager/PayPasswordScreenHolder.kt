/*
 * Stand-in for the shrinker's merged holder PayPasswordScreen: the members other files call by that
 * name hand on to the app's composables of PayPasswordScreen.kt.
 */
package app.ui.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object PayPasswordScreen {
    /** SegmentedTabs: a row of pill tabs, [selectedIndex] selected; a tap hands its index to [onSelect]. */
    @JvmStatic
    @Composable
    fun showSelectableList(
        segments: List<String>,
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
        modifier: Modifier = Modifier,
        variant: Int = 16,
    ) = SegmentedTabs(segments, selectedIndex, onSelect, modifier, variant)
}
