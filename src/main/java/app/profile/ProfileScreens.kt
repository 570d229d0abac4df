/*
 * Renders the profile and settings tab with Compose. ProfileRoute gets the profile, logout and
 * contact-support stores from Koin with one shared coroutine scope, collects their state flows and
 * the theme mode, and bundles the stores into a ProfileRuntime. ProfileEffects starts the profile
 * load and the load and support effect loops, and it refreshes when the tab is selected again.
 * ProfileStateContent picks the user out of the profile state and hands it to SettingsScreen,
 * which builds a ProfileScreenModel of localized rows and wires clicks to the runtime. Messages go
 * through the onDeepLink callback, which ProfileRoute keeps as the toast text.
 */
@file:JvmName("ProfileScreens")

package app.profile

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.assets.ProfileEvent
import app.assets.ProfileState
import app.common.isRefreshing
import app.config3.DebugToggle
import app.model.AppDispatchers
import app.locale.LocalizedStrings as I18n
import app.locale.Language
import app.clipboard.AddressValidator
import navigation.AccountStore
import app.theme.ThemeMode
import app.theme.ThemeStore
import app.ui.text.AppTheme.themeLocal as LocalAppLanguage
import app.ui.settings.ProfilePage
import app.ui.settings.ProfileScreenModel
import app.ui.pager.SettingsRowData
import app.ui.settings.maskEmail
import app.wallet.model.UserProfile
import ui.state.AddressFieldsData
import com.bribenex.presentation.asset.ProfileStore
import com.bribenex.presentation.auth.LogoutStore
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.support.ContactSupportStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/** Placeholder profile shown while the profile is loading or failed to load. */
@JvmField
val emptyUser = UserProfile(uid = "", email = "", poiStatus = null, hasPayPassword = false)

@Composable
fun SettingsScreen(
    user: UserProfile?,
    refreshing: Boolean,
    runtime: ProfileRuntime,
    state: ProfileRenderState,
    onDeepLink: (String) -> Unit,
) {
    // Read once through remember, so a later change to DebugToggle.ENABLED adds or removes the
    // developer-tools row only after this composable enters composition again.
    val devToolsEnabled = remember { DebugToggle.ENABLED }
    // In this document user is never null, because ProfileStateContent substitutes emptyUser. A
    // null user would give a null model and a null refresh callback.
    val model = if (user != null) {
        // Submitted and reviewing applications share the "reviewing" texts; unknown or missing status asks to verify.
        val kyc = when (user.poiStatus) {
            "SUBMITTED", "REVIEWING" -> KycPresentation("profile.kyc.reviewing", null)
            "REJECTED" -> KycPresentation("profile.kyc.rejected", null)
            "APPROVED" -> KycPresentation("profile.kyc.approved", null)
            else -> KycPresentation("profile.kyc.title", "profile.kyc.subtitle")
        }
        val email = user.email
        val maskedEmail = maskEmail(email)
        // A blank masked email, such as the one from emptyUser's empty email, is shown as "--" in
        // the header.
        val emailText = if (maskedEmail.isBlank()) "--" else maskedEmail
        val uid = user.uid
        // The uid is inserted into the "profile.uid.value" format, so emptyUser's empty uid is
        // shown as "--".
        val uidText = I18n.format("profile.uid.value", if (uid.isBlank()) "--" else uid)
        val kycTitle = I18n.format(kyc.titleKey)
        // Only the unverified branch has a subtitle key, so every other status gets an empty
        // subtitle.
        val kycSubtitle = kyc.subtitleKey?.let { I18n.text(it) } ?: ""
        val passwordRow = SettingsRowData(
            I18n.text("uikit.settings.loginPassword"),
            iconAsset = "ic_row_password.png",
        )
        // A blank uid marks the placeholder user. Without this branch, emptyUser's
        // hasPayPassword=false would show a highlighted "not set" badge before the real profile
        // arrives.
        val payPasswordRow = if (uid.isBlank()) {
            SettingsRowData(
                I18n.text("uikit.settings.payPassword"),
                value = "--",
                iconAsset = "ic_row_paypwd.png",
            )
        } else {
            // A set pay password shows the "set" badge unhighlighted, and a missing one shows "not
            // set" with highlighting.
            val payPasswordSet = user.hasPayPassword
            SettingsRowData(
                I18n.text("uikit.settings.payPassword"),
                value = I18n.text(if (payPasswordSet) "profile.paypwd.badge.set" else "profile.paypwd.badge.notSet"),
                highlighted = !payPasswordSet,
                iconAsset = "ic_row_paypwd.png",
            )
        }
        // The email is masked again for the row, with the same "--" fallback as the header text.
        val emailValue = maskEmail(email)
        val emailRow = SettingsRowData(
            I18n.text("uikit.settings.email"),
            value = if (emailValue.isBlank()) "--" else emailValue,
            iconAsset = "ic_row_email.png",
        )
        // This when has no else branch, so adding a Language value needs a new branch here before
        // the code compiles.
        val languageKey = when (state.locale) {
            Language.ZH_CN -> "preference.settings.language.zhCN"
            Language.ZH_HK -> "preference.settings.language.zhHK"
            Language.EN -> "preference.settings.language.enUS"
        }
        val languageRow = SettingsRowData(
            I18n.text("uikit.settings.language"),
            value = I18n.text(languageKey),
            iconAsset = "ic_row_language.png",
        )
        val themeTitle = I18n.text("uikit.settings.theme")
        // The when is exhaustive over ThemeMode, so a new mode also needs its own text key here.
        val themeKey = when (state.themeMode) {
            ThemeMode.SYSTEM -> "preference.settings.followSystem"
            ThemeMode.LIGHT -> "preference.settings.theme.light"
            ThemeMode.DARK -> "preference.settings.theme.dark"
        }
        // The rows appear in the account section in this list order: login password, pay password,
        // email, language, theme.
        val accountRows = listOf(
            passwordRow,
            payPasswordRow,
            emailRow,
            languageRow,
            SettingsRowData(themeTitle, value = I18n.text(themeKey), iconAsset = "ic_row_theme.png"),
        )
        val supportRows = listOf(
            SettingsRowData(I18n.text("support.contact.title"), iconAsset = "ic_row_support.png"),
            SettingsRowData(I18n.text("uikit.settings.about"), iconAsset = "ic_row_about.png"),
            SettingsRowData(I18n.text("profile.entry.referral"), iconAsset = "ic_row_referral.png"),
        )
        // When developer tools are off the list is empty, so that section has no rows.
        val devToolsRows = if (devToolsEnabled) {
            listOf(SettingsRowData(I18n.text("devtools.entry"), iconAsset = "ic_row_devtools.png"))
        } else {
            emptyList()
        }
        val logoutRows = listOf(SettingsRowData(I18n.text("profile.logout"), destructive = true))
        // The arguments are positional, so their order must match the ProfileScreenModel
        // constructor: raw email first, then the display texts, then the account, support and
        // logout row groups, with dev tools last.
        ProfileScreenModel(
            email,
            emailText,
            uidText,
            kycTitle,
            kycSubtitle,
            accountRows,
            supportRows,
            logoutRows,
            devToolsRows,
        )
    } else {
        null
    }
    // Pull-to-refresh sends ProfileStarted, the same event as a tab re-selection, and not the
    // initial ProfileRequested.
    val onRefresh: (() -> Unit)? = if (user == null) null else { { runtime.store.sendAction(ProfileEvent.ProfileStarted) } }
    // Each row click carries the current user and the message callback into the runtime.
    val onRowClick: (SettingsRowData) -> Unit = { row -> runtime.onRowClick(row, user, onDeepLink) }
    // The UID copy runs in runtime.scope, so route disposal cancels it. Its result must be a
    // String or the cast throws, and nothing is copied while user is null.
    ProfilePage(
        model,
        refreshing,
        onRefresh,
        onRowClick,
        onKyc = { runtime.navigator.navigate(Route.Kyc) },
        onCopyUid = { user?.let { runtime.scope.launch { ClipboardCopyEffect(runtime, it) { text -> onDeepLink(text as String) }.run() } } },
    ) {
        // The dialogs are drawn in the page's trailing slot and share the render state and the
        // message callback.
        ProfileDialogs(state, onDeepLink, runtime)
    }
}

@Composable
fun ProfileEffects(runtime: ProfileRuntime, isSelected: Boolean, refreshKey: Int, onDeepLink: (String) -> Unit) {
    // visitedOnce uses plain remember, so it resets when this composable leaves composition. The
    // first selection after that again skips the refresh.
    val visitedOnce = remember { mutableStateOf(false) }
    val profileStore = runtime.store
    // Keyed on the store instance. ProfileRoute remembers its store, so the request is sent once
    // per route lifetime.
    LaunchedEffect(profileStore) {
        runtime.store.sendAction(ProfileEvent.ProfileRequested)
    }
    // Runs in its own coroutine beside the request above. Both restart only if the store instance
    // changes.
    LaunchedEffect(profileStore) {
        ProfileLoadEffect(runtime) { onDeepLink(it as String) }.run()
    }
    // Messages from the contact-support effect reach onDeepLink in the same way as those from the
    // load effect.
    LaunchedEffect(runtime.contactStore) {
        ContactSupportEffect(runtime) { onDeepLink(it as String) }.run()
    }
    // Refreshes the profile each time the tab is shown again after the first visit.
    LaunchedEffect(isSelected, refreshKey) {
        if (isSelected) {
            // Example: if the tab opens selected, this only marks it visited, since
            // ProfileRequested already loads. After deselecting and reselecting, or after a
            // refreshKey change while selected, ProfileStarted is sent.
            if (visitedOnce.value) runtime.store.sendAction(ProfileEvent.ProfileStarted)
            visitedOnce.value = true
        }
    }
}

@Composable
fun ProfileRoute(isSelected: Boolean, refreshKey: Int) {
    val koin = remember { GlobalContext.get() }
    // SupervisorJob stops one failed child from cancelling the others. Work runs on the main
    // dispatcher from AppDispatchers.
    val scope = remember { CoroutineScope(SupervisorJob() + koin.get<AppDispatchers>().mainDispatcher) }
    // remember keeps one store per composition, and parametersOf hands each store the same scope.
    val route = remember { koin.get<ProfileStore> { parametersOf(scope) } }
    val logoutStore = remember { koin.get<LogoutStore> { parametersOf(scope) } }
    val supportStore = remember { koin.get<ContactSupportStore> { parametersOf(scope) } }
    val accountStore = remember { koin.get<AccountStore>() }
    val clipboard = remember { koin.get<AddressValidator>() }
    val listState = rememberLazyListState()
    DisposableEffect(scope) {
        // Cancelling ends everything launched in this scope, including UID copies started from
        // SettingsScreen.
        onDispose { scope.cancel() }
    }
    val profileState = route.state.collectAsState()
    val logoutState = logoutStore.state.collectAsState()
    val supportState = supportStore.state.collectAsState()
    val themeMode = ThemeStore.mode.collectAsState()
    val deepLinkTarget = remember { mutableStateOf<String?>(null) }
    // The runtime is rebuilt on each recomposition but holds only remembered objects. Effects
    // keyed on runtime.store and runtime.contactStore therefore do not restart.
    val runtime = ProfileRuntime(route, logoutStore, supportStore, accountStore, clipboard, scope, listState)
    // Messages from the profile and support stores, and deep links from the dialogs, all write the
    // same state. The latest one wins and is passed on as the toast.
    ProfileEffects(runtime, isSelected, refreshKey) { deepLinkTarget.value = it }
    val mainAppStore = profileState.value
    // The render state is rebuilt from the collected states on each recomposition. The locale
    // comes from the LocalAppLanguage composition local.
    val renderState = ProfileRenderState(
        locale = LocalAppLanguage.current,
        themeMode = themeMode.value,
        logoutState = logoutState.value,
        contactVisible = supportState.value.visible,
        contactOpening = supportState.value.opening,
        toast = deepLinkTarget.value,
    )
    ProfileStateContent(mainAppStore, runtime, renderState) { deepLinkTarget.value = it }
}

@Composable
fun ProfileStateContent(profileState: ProfileState, runtime: ProfileRuntime, renderState: ProfileRenderState, onDeepLink: (String) -> Unit) {
    // When ui is AddressFieldsData<*>, its data must be a UserProfile, or the cast throws.
    val user = when (val ui = profileState.ui) {
        is AddressFieldsData<*> -> ui.data as UserProfile
        // Loading and failed loads still render the page with placeholder values.
        else -> emptyUser
    }
    // The refreshing flag comes from the whole profile state through isRefreshing, whichever
    // branch chose the user.
    SettingsScreen(
        user = user,
        refreshing = isRefreshing(profileState),
        runtime = runtime,
        state = renderState,
        onDeepLink = onDeepLink,
    )
}
