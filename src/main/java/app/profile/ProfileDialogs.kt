/*
 * Shows the profile tab's dialogs and handles its row taps. ProfileDialogs only reads
 * ProfileRenderState and forwards each user choice as an action to the runtime's logout or contact
 * store. The only state it keeps itself is a local copy of the toast. onRowClick turns a tapped
 * row into either a navigation route or a store action. A dialog appears here only once the
 * store's state reports it (confirming, contactVisible), so a tap shows something only through the
 * store's next state.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import authflow.LogoutAction
import app.clipboard.AddressValidator
import app.locale.LocalizedStrings
import app.navigation.SettingsSection
import app.result.ContactSupportIntent
import app.ui.common.AccountScreensButton
import app.ui.common.ToastMessage
import app.ui.common.clickableWithRole
import app.ui.pager.SettingsRowData
import app.ui.text.AppTheme
import app.wallet.model.UserProfile
import com.bribenex.core.navigation.Route
import dialog.ConfirmDialog

/** The profile tab's logout confirmation, contact-support sheet and toast. */
@Composable
fun ProfileDialogs(state: ProfileRenderState, onDeepLink: (String) -> Unit, runtime: ProfileRuntime) {
    // Both buttons only send actions, and the logout store decides when confirming ends. A tap
    // outside cannot close the dialog while inFlight is true.
    ConfirmDialog(
        visible = state.logoutState.confirming,
        title = LocalizedStrings.get("profile.logout.confirm.title"),
        body = LocalizedStrings.get("profile.logout.confirm.body"),
        confirmText = LocalizedStrings.get("profile.logout.confirm.ok"),
        cancelText = LocalizedStrings.get("profile.logout.confirm.cancel"),
        onConfirm = { runtime.logoutStore.sendAction(LogoutAction.ConfirmLogout) },
        onCancel = { runtime.logoutStore.sendAction(LogoutAction.CancelConfirm) },
        dismissOnOutside = !state.logoutState.inFlight,
    )
    // The sheet is composed only while contactVisible is true. Every intent it raises goes to the
    // contact store unchanged.
    if (state.contactVisible) ContactSupportSheet(state.contactOpening) { runtime.contactStore.sendAction(it) }
    // The toast text is kept until it has shown; a new text shows again.
    var toast by remember(state.toast) { mutableStateOf(state.toast) }
    // ToastMessage is always composed and gets null when there is nothing to show. Dismissing it
    // clears only the local copy, never state.toast. A later state.toast equal to the last one is
    // the same remember key, so it does not show again.
    Box(Modifier.fillMaxSize()) { ToastMessage(toast) { toast = null } }
}

/** The support address with its copy and contact actions; contact waits while the mail app opens. */
@Composable
private fun ContactSupportSheet(opening: Boolean, send: (ContactSupportIntent) -> Unit) {
    val colors = AppTheme.colors
    // Back or an outside tap sends Dismiss, the same intent as the cancel text at the bottom.
    Dialog({ send(ContactSupportIntent.Dismiss) }, DialogProperties()) {
        Column(
            Modifier.fillMaxWidth().background(Color(colors.cardModal), RoundedCornerShape(16.dp)).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(LocalizedStrings.get("support.contact.title"), color = Color(colors.textPrimary), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(LocalizedStrings.get("support.contact.body"), color = Color(colors.textSecondary), fontSize = 14.sp)
            // The address shown is AddressValidator.SUPPORT_EMAIL, after the localized label and a
            // colon.
            Text(LocalizedStrings.get("support.contact.emailLabel") + ": " + AddressValidator.SUPPORT_EMAIL, color = Color(colors.textPrimary), fontSize = 14.sp)
            // Plain text made clickable with the button role and its own text as the label, so
            // accessibility services treat it as a button.
            Text(
                LocalizedStrings.get("support.contact.copy"),
                Modifier.clickableWithRole(true, LocalizedStrings.get("support.contact.copy"), Role.Button) { send(ContactSupportIntent.CopyContact) },
                color = Color(colors.textBrand),
                fontSize = 15.sp,
            )
            // Disabled while opening is true, so further taps send no OpenMail while the mail app
            // is still being opened.
            AccountScreensButton(LocalizedStrings.get("support.contact.action"), { send(ContactSupportIntent.OpenMail) }, !opening)
            Text(
                LocalizedStrings.get("support.contact.cancel"),
                Modifier.clickableWithRole(true, LocalizedStrings.get("support.contact.cancel"), Role.Button) { send(ContactSupportIntent.Dismiss) },
                color = Color(colors.textSecondary),
                fontSize = 15.sp,
            )
        }
    }
}

/**
 * What a tap on a profile row does, told apart by the row's icon: the security, account and
 * referral rows open their pages, support opens its sheet, and the destructive row asks to log out.
 */
fun ProfileRuntime.onRowClick(row: SettingsRowData, user: UserProfile?, onDeepLink: (String) -> Unit) {
    // The destructive check comes before the icon match, so a destructive row always asks to log
    // out, whatever its icon.
    if (row.destructive) {
        logoutStore.sendAction(LogoutAction.OpenConfirm)
        return
    }
    // Matching is on the exact asset file name, and a row whose icon is not listed does nothing.
    // The support row navigates nowhere: it only sends SupportRequested, and the sheet shows once
    // the store's state sets contactVisible.
    when (row.iconAsset) {
        "ic_row_password.png" -> navigator.navigate(Route.ChangeLoginPassword)
        "ic_row_paypwd.png" -> navigator.navigate(Route.PayPassword)
        "ic_row_email.png" -> navigator.navigate(Route.ChangeEmail)
        "ic_row_language.png" -> navigator.navigate(Route.Settings(SettingsSection.LANGUAGE))
        "ic_row_theme.png" -> navigator.navigate(Route.Settings(SettingsSection.THEME))
        "ic_row_support.png" -> contactStore.sendAction(ContactSupportIntent.SupportRequested)
        "ic_row_about.png" -> navigator.navigate(Route.About)
        "ic_row_referral.png" -> navigator.navigate(Route.Referral)
        "ic_row_devtools.png" -> navigator.navigate(Route.DevTools)
    }
}
