package app.ui.actions2

import androidx.compose.runtime.Composable
import app.ui.pager.ComposeUtil
import app.ui.text.AppTheme

/** The home tab as a page of its own, in the app theme: [visible] while shown, [refreshCount] its resumes. */
@Composable
fun HomeTabContent(visible: Boolean, refreshCount: Int) {
    AppTheme.Theme { ComposeUtil.BadgeContent(visible, refreshCount) }
}

/** The cards tab as a page of its own. */
@Composable
fun CardsTabContent(visible: Boolean, refreshCount: Int) {
    AppTheme.Theme { ComposeUtil.ToastContent(visible, refreshCount) }
}

/** The assets tab as a page of its own. */
@Composable
fun AssetsTabContent(visible: Boolean, refreshCount: Int) {
    AppTheme.Theme { ComposeUtil.BadgeIndicator(visible, refreshCount) }
}

/** The profile tab as a page of its own. */
@Composable
fun ProfileTabContent(visible: Boolean, refreshCount: Int) {
    AppTheme.Theme { ComposeUtil.ContentFrame(visible, refreshCount) }
}
