/*
 * Draws the profile tab from a ProfileScreenModel: the e-mail heading, the UID line, the KYC
 * banner and up to four row groups, all in one scrolling column inside a pull-to-refresh box. Taps
 * leave through callbacks (onCopyUid, onKyc, and onRowClick with the tapped row), so the page
 * itself holds no state beyond its scroll position. RowGroup draws one group as a rounded card
 * with dividers between rows. The content slot is drawn last in the outer Box, so it lies on top
 * of the page whether or not there is a model.
 */
package app.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.common.clickableWithRole
import app.ui.pager.SettingsRowData
import app.ui.text.AppTheme

/** What the profile tab shows: the e-mail and UID texts, the KYC banner and the menu's row groups. */
data class ProfileScreenModel(
    val email: String,
    val emailText: String,
    val uidText: String,
    val kycTitle: String,
    val kycSubtitle: String,
    val accountRows: List<SettingsRowData>,
    val supportRows: List<SettingsRowData>,
    val logoutRows: List<SettingsRowData>,
    val devToolsRows: List<SettingsRowData>,
)

/**
 * The profile tab: the account header (tap the UID to copy it), the KYC banner and the row groups,
 * then [content] (the page's sheets and dialogs) above it. Without a [model] only [content] shows;
 * without [onRefresh] the page can't be pulled to refresh.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfilePage(
    model: ProfileScreenModel?,
    refreshing: Boolean,
    onRefresh: (() -> Unit)?,
    onRowClick: (SettingsRowData) -> Unit,
    onKyc: () -> Unit,
    onCopyUid: () -> Unit,
    content: @Composable () -> Unit,
) {
    /**
     * Every colour on the page comes from this one palette read.
     */
    val colors = AppTheme.colors
    Box(Modifier.fillMaxSize().background(Color(colors.bg))) {
        // Without a model the pull box and the column are skipped, and only the background and
        // content are drawn.
        if (model != null) {
            // The refreshing flag from the caller drives the indicator; a pull calls onRefresh
            // when there is one and does nothing otherwise.
            PullToRefreshBox(refreshing, { onRefresh?.invoke() }, Modifier.fillMaxSize()) {
                Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
                    Text(model.emailText, color = Color(colors.textPrimary), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        model.uidText,
                        Modifier.padding(top = 6.dp).clickableWithRole(model.email.isNotBlank(), model.uidText, Role.Button, onCopyUid),
                        color = Color(colors.textSecondary),
                        fontSize = 13.sp,
                    )
                    // The KYC banner is always tappable and is announced by its title.
                    Column(
                        Modifier.padding(top = 20.dp).fillMaxWidth()
                            .background(Color(colors.bgBrand), RoundedCornerShape(12.dp))
                            .clickableWithRole(true, model.kycTitle, Role.Button, onKyc)
                            .padding(16.dp),
                    ) {
                        Text(model.kycTitle, color = Color(colors.textPrimary), fontSize = 15.sp, fontWeight = FontWeight.Medium)
                        // An empty subtitle is left out, so the banner shrinks to its title alone.
                        if (model.kycSubtitle.isNotEmpty()) Text(model.kycSubtitle, color = Color(colors.textSecondary), fontSize = 12.sp)
                    }
                    // The groups are drawn as account, support, dev tools and then logout, which
                    // differs from the model's field order; an empty group is skipped along with
                    // its spacer.
                    for (rows in listOf(model.accountRows, model.supportRows, model.devToolsRows, model.logoutRows)) {
                        if (rows.isNotEmpty()) RowGroup(rows, onRowClick)
                    }
                }
            }
        }
        // Coming after the pull box in the Box, the content is drawn above the page.
        content()
    }
}

/** One card of rows, each a title with its value on the right. */
@Composable
private fun RowGroup(rows: List<SettingsRowData>, onRowClick: (SettingsRowData) -> Unit) {
    // RowGroup reads the palette itself rather than taking the page's.
    val colors = AppTheme.colors
    // The spacer sits above each group, so the first one also stands 16 dp below the KYC banner.
    Spacer(Modifier.height(16.dp))
    Column(Modifier.fillMaxWidth().background(Color(colors.surface), RoundedCornerShape(12.dp))) {
        rows.forEachIndexed { index, row ->
            if (index > 0) HorizontalDivider(color = Color(colors.dividerSubtle))
            Row(
                Modifier.fillMaxWidth().clickableWithRole(true, row.title, Role.Button) { onRowClick(row) }.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Destructive rows draw their title in the danger colour.
                Text(row.title, Modifier.weight(1f), color = Color(if (row.destructive) colors.danger else colors.textPrimary), fontSize = 15.sp)
                val value = row.value
                // A row without a value shows only its title; a highlighted value is drawn in the
                // danger colour.
                if (value != null) Text(value, color = Color(if (row.highlighted) colors.danger else colors.textSecondary), fontSize = 13.sp)
            }
        }
    }
}
