/*
 * Builds the profile tab as a column-scope lambda: a header, a KYC banner, then the account,
 * support, optional dev tools and logout list sections, with spacers between them. A null model
 * still gives every section, filled with empty strings and empty lists. Each section's clicks go
 * through its own invoker, built with a distinct number and remembered keyed on onAction, so the
 * invokers are rebuilt only when onAction changes. The same enabled flag goes to every section.
 */
package app.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ActionInvoker
import app.profile.ProfileHeader
import app.rows.RowActionInvoker
import app.ui.pager.ListSection
import app.ui.pager.ProfileTabModel

/**
 * A null model still draws every section, with empty strings and empty row lists.
 */
internal fun profileTabContent(
    model: ProfileTabModel?,
    onAction: (String) -> Unit,
    enabled: Boolean,
): @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
    ProfileHeader(
        model?.avatarText ?: "",
        model?.emailMasked ?: "",
        model?.uid ?: "",
        remember(onAction) { ActionInvoker(3, onAction) },
        null,
        enabled,
    )
    Spacer(Modifier.height(24.dp))
    KycBannerIfNeeded(
        model?.kycTitle ?: "",
        model?.kycSubtitle ?: "",
        remember(onAction) { ActionInvoker(4, onAction) },
        null,
        enabled,
    )
    Spacer(Modifier.height(24.dp))
    ListSection(model?.accountRows ?: emptyList(), remember(onAction) { RowActionInvoker(20, onAction) }, null, enabled)
    Spacer(Modifier.height(24.dp))
    ListSection(model?.supportRows ?: emptyList(), remember(onAction) { RowActionInvoker(21, onAction) }, null, enabled)
    val devToolsRows = model?.devToolsRows ?: emptyList()
    if (devToolsRows.isNotEmpty()) {
        // The spacer is inside the check, so an empty dev tools list leaves no extra gap.
        Spacer(Modifier.height(24.dp))
        // This remember sits inside the check, so its slot exists only while dev tools rows are
        // present. If the list empties and fills again, a new invoker is built.
        ListSection(devToolsRows, remember(onAction) { RowActionInvoker(22, onAction) }, null, enabled)
    }
    Spacer(Modifier.height(24.dp))
    ListSection(model?.logoutRows ?: emptyList(), remember(onAction) { RowActionInvoker(23, onAction) }, null, enabled)
}
