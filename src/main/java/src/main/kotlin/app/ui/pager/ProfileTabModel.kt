package app.ui.pager

// The profile menu's row model is the build's SettingsRowData (the rows ProfilePage's groups hold).
import app.ui.pager.SettingsRowData as ProfileRowModel

/**
 * showKyc defaults to true, but the fields after it must then be passed by name.
 */
data class ProfileTabModel(
    val avatarText: String, val emailMasked: String, val uid: String,
    val showKyc: Boolean = true,
    val kycTitle: String, val kycSubtitle: String,
    val accountRows: List<ProfileRowModel>,
    val supportRows: List<ProfileRowModel>,
    val logoutRows: List<ProfileRowModel>,
    val devToolsRows: List<ProfileRowModel>,
)
