/*
 * Snapshot of the profile screen: locale, theme, logout status, contact flags and toast text.
 */
package app.profile

import app.auth3.LogoutState
import app.locale.Language
import app.theme.ThemeMode

data class ProfileRenderState(val locale: Language, val themeMode: ThemeMode, val logoutState: LogoutState, val contactVisible:Boolean, val contactOpening:Boolean, val toast:String?)
