/*
 * Builds the Compose About screen: renderAboutScreen collects AboutStore state, sends InitIntent
 * once, starts LoadAboutCoroutine with the store, navigator and toast state, and hands the
 * installed version, update label and envUnlocked flag to renderAboutContent. That content draws a
 * header card, a menu card and a delete-account strip. Taps on the version text and the menu rows
 * become store.sendAction calls. The back arrow and a confirmed account deletion go through the
 * AccountStore navigator instead. A toast sits over the bottom of the screen and is cleared by its
 * own dismiss callback.
 */
@file:JvmName("AboutPageKt")

package app.about2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bribenex.presentation.preference.AboutStore
import common.AppToast
import common.AssetImage
import modifiers.pressable
import app.config3.AppConfig
import app.config3.DebugToggle
import app.ui.pager.StripSize
import dialog.ConfirmDialog
import app.locale.LocalizedStrings
import navigation.AccountStore
import org.koin.core.context.GlobalContext
import app.ui.text.AppTheme
import locals.LocalSafeAreaInsets
import titlebar.TitleBar
import app.cache.CacheMode
import app.about.CheckUpdateIntent
import app.about.InitIntent
import app.about.LinkClicked
import app.about.UnlockEnvIntent
import app.model.AboutLinkType
import com.bribenex.core.navigation.Route

@Composable
fun renderAboutContent(version: String, updateLabel: String?, updateEnabled: Boolean, store: AboutStore, navigator: AccountStore) {
    val colors = AppTheme.colorsLocal.current
    // The outer Column stacks the header card, the menu card and the delete strip, with a weighted
    // spacer between the menu card and the delete strip.
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(colors.surface), RoundedCornerShape(12.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // App logo area
            Box(
                modifier = Modifier.size(64.dp).background(Color(0xFF090909), RoundedCornerShape(14.dp)),
                contentAlignment = Alignment.Center,
            ) {
                AssetImage("splash_z.png", 36, null)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Text(LocalizedStrings.format("preference.about.appName"), color = Color(colors.textPrimary), fontSize = 20.sp)
            Spacer(modifier = Modifier.height(8.dp))
            // The same string is the visible text, the click label and the content description, so
            // screen readers announce exactly what is shown.
            val versionText = LocalizedStrings.format("preference.about.version") + " " + version
            // Pressing the version text sends UnlockEnvIntent; what unlocking does is decided by
            // the store.
            Text(
                versionText,
                color = Color(colors.textSecondary),
                fontSize = 13.sp,
                modifier = Modifier
                    .pressable(onClickLabel = versionText, onClick = { store.sendAction(UnlockEnvIntent) })
                    .padding(8.dp)
                    .semantics { contentDescription = versionText },
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Menu items
        Column(modifier = Modifier.fillMaxWidth().background(Color(colors.surface), RoundedCornerShape(12.dp))) {
            SettingsRow(
                LocalizedStrings.format("preference.about.aboutUs"),
                { store.sendAction(LinkClicked(AboutLinkType.ABOUT_US)) }
            )
            // A divider is drawn only between rows, so none follows the last row.
            renderDivider()
            SettingsRow(
                LocalizedStrings.format("preference.about.userAgreement"),
                { store.sendAction(LinkClicked(AboutLinkType.TERMS)) }
            )
            renderDivider()
            SettingsRow(
                LocalizedStrings.format("preference.about.privacy"),
                { store.sendAction(LinkClicked(AboutLinkType.PRIVACY)) }
            )
            renderDivider()
            // The check-update row gets the label plus a flag that is true only when the label is
            // non-null.
            SettingsRow(
                LocalizedStrings.format("preference.about.checkUpdate"),
                { store.sendAction(CheckUpdateIntent) },
                updateLabel,
                updateLabel != null
            )
        }
        // Receives state.envUnlocked as updateEnabled.
        renderUpdateCheck(updateEnabled, store)
        // The weighted spacer takes all leftover height, pushing the delete strip to the bottom
        // with at least 24dp above it.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.height(24.dp))

        // Delete Account button
        renderDeleteAccount { navigator.navigate(Route.DeleteAccount) }
        // The extra spacer is added only for a positive bottom inset, keeping the strip clear of
        // the bottom safe area.
        val bottomInset = LocalSafeAreaInsets.current.bottom
        if (bottomInset > 0.dp) {
            Spacer(modifier = Modifier.height(bottomInset))
        }
    }
}

@Composable
fun renderAboutScreen(store: AboutStore, navigator: AccountStore) {
    // Each new state emission recomposes the screen.
    val state by store.state.collectAsState()
    // The MutableState object itself is kept so it can be passed to LoadAboutCoroutine, while
    // toastMessage reads and writes it by delegation.
    val toastState = remember { mutableStateOf<String?>(null) }
    var toastMessage by toastState
    // Keyed on Unit, so InitIntent is sent once when the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        store.sendAction(InitIntent)
    }
    // Also keyed on Unit, so the coroutine launches once; LoadAboutCoroutine instances built on
    // later recompositions are ignored because the key never changes.
    LaunchedEffect(Unit, LoadAboutCoroutine(store, navigator, toastState))
    val colors = AppTheme.colorsLocal.current
    Box(modifier = Modifier.fillMaxSize().background(Color(colors.bg))) {
        Column(modifier = Modifier.fillMaxSize()) {
            TitleBar(LocalizedStrings.format("preference.about.title"), { navigator.back() })
            val version = state.installedVersion
            val current = state
            // The update label is only shown while an update is reported
            val updateInfoLabel = current.about?.version?.takeIf { current.updateState != CacheMode.NONE }
            renderAboutContent(version, updateInfoLabel, state.envUnlocked, store, navigator)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(bottom = 32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Dismissing the toast sets the message back to null.
            AppToast(toastMessage, { toastMessage = null })
        }
    }
}

@Composable
fun renderUpdateCheck(updateEnabled: Boolean, store: AboutStore) {
    // remember keeps the Koin lookup to once per entry into composition; GlobalContext.get()
    // throws if Koin has not been started.
    val koin = remember { GlobalContext.get() }
    val appConfig = remember { koin.get<AppConfig>() }
    // Only the object is touched; nothing is drawn here.
    DebugToggle.INSTANCE
}

@Composable
fun renderDeleteAccount(onConfirm: () -> Unit) {
    // remember keeps the flag across recompositions but not across recreation of the composition.
    var showConfirm by remember { mutableStateOf(false) }
    val colors = AppTheme.colorsLocal.current
    val label = LocalizedStrings.format("preference.about.deleteAccount")
    // Height comes from StripSize.XL, and Role.Button tells accessibility services the strip acts
    // as a button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(StripSize.XL.stripHeight.dp)
            .background(Color(colors.surface), RoundedCornerShape(12.dp))
            .pressable(onClickLabel = label, role = Role.Button, onClick = { showConfirm = true })
            .semantics { contentDescription = label },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = Color(colors.danger),
            fontSize = 14.sp
        )
    }
    // Visibility follows showConfirm; the confirm and cancel callbacks both reset it to false.
    ConfirmDialog(
        showConfirm,
        LocalizedStrings.format("preference.about.delete.confirm.title"),
        LocalizedStrings.format("preference.about.delete.confirm.body"),
        LocalizedStrings.format("preference.about.delete.confirm.ok"),
        LocalizedStrings.format("preference.about.delete.confirm.cancel"),
        {
            // The dialog is closed before navigating, so it is not left showing if this composable
            // stays in composition.
            showConfirm = false
            onConfirm()
        },
        { showConfirm = false },
        false
    )
}

@Composable
fun renderDivider() {
    val colors = AppTheme.colorsLocal.current
    // A full-width 1dp line in the theme's subtle divider color.
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(colors.dividerSubtle)))
}
