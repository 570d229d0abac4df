/*
 * Draws the bottom tab bar as a column: a 1 dp divider, a 54 dp row of tabs sharing the width
 * equally, and a spacer as tall as the bottom safe-area inset from LocalSafeAreaInsets. The bar
 * keeps no selection of its own. selected is an index into items, and a tap reports its index
 * through onSelect, so the caller must update selected for the highlight to move.
 */
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text.AppTheme
import locals.LocalSafeAreaInsets

/**
 * The main screen's tab bar: a divider, then one equal-width entry per tab; tapping one selects its
 * index. Space for the bottom safe area follows.
 */
@Composable
fun BottomNavBar(items: List<TabItem>, selected: Int, onSelect: (Int) -> Unit, modifier: Modifier?) {
    val colors = AppTheme.colors
    // A null modifier falls back to a plain Modifier. Full width and the surface background are
    // added after the caller's modifier.
    Column((modifier ?: Modifier).fillMaxWidth().background(Color(colors.surface))) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(Color(colors.dividerSubtle)))
        Row(Modifier.fillMaxWidth().height(54.dp).padding(horizontal = 3.dp), verticalAlignment = Alignment.CenterVertically) {
            // An index outside items, such as -1, leaves every tab unselected.
            items.forEachIndexed { index, tab ->
                BottomNavItem(tab, index == selected, Modifier.weight(1f).height(48.dp)) { onSelect(index) }
            }
        }
        Spacer(Modifier.fillMaxWidth().height(LocalSafeAreaInsets.current.bottom))
    }
}

/** One tab entry: its title, in the primary colour when selected. */
@Composable
fun BottomNavItem(tab: TabItem, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = AppTheme.colors
    // Unselected tabs use the secondary text colour in a light theme and the tertiary colour in a
    // dark one.
    val color = if (selected) colors.textPrimary else if (!colors.isDark) colors.textSecondary else colors.textTertiary
    // The Tab role and the selected flag let screen readers announce which tab is current, and the
    // tab label doubles as the click label.
    Column(
        modifier.clickable(onClickLabel = tab.label, role = Role.Tab, onClick = onClick).semantics { this.selected = selected },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(tab.label, color = Color(color), fontSize = 10.sp)
    }
}
