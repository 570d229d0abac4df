/*
 * Shows the app update gate from the state of a store taken from the dependency container. When
 * the state is blocked, a full-screen dialog that cannot be dismissed offers only the update
 * action; otherwise, when softPrompt is set, a confirm dialog offers updating now or later. Both
 * dialogs send intents back to the store: ReloadIntent to update and DismissIntent to put it off.
 * They are redrawn as the store's state flow changes.
 */
@file:JvmName("ScopeSet")

package gate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.about.AppUpdateGateState
import app.about.DismissIntent
import app.about.ReloadIntent
import app.locale.LocalizedStrings
import app.ui.common.UiHelpers
import app.ui.pager.StripSize
import app.ui.text.AppTheme
import com.bribenex.presentation.preference.AppUpdateGateStore
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dialog.ConfirmDialog
import modifiers.pressable

/**
 * The update gate over the page the user sees ([active]): a version below the minimum blocks the
 * app, a newer version offers an update that can be put off.
 */
@Composable
fun content(active: Boolean) {
    // Returning before remember and collectAsState means an inactive page neither looks up the
    // store nor subscribes to its state.
    if (!active) return
    // remember keeps one store instance across recompositions, so the lookup runs once while this
    // stays in the composition.
    val store = remember { UiHelpers.getKoinApplication().get<AppUpdateGateStore>(AppUpdateGateStore::class, null, null) }
    val state by store.state.collectAsState()
    // blocked is checked first, so when both flags are set only the blocking screen shows; when
    // neither is set nothing is drawn.
    if (state.blocked) {
        renderGateScreen(state, store)
    } else if (state.softPrompt) {
        renderGateState(state, store)
    }
}

/** The offer of a newer version: update now, or later. */
@Composable
fun renderGateState(state: AppUpdateGateState, store: AppUpdateGateStore) {
    // The dialog is shown whenever this is composed, so the prompt goes away only once the store's
    // state clears softPrompt; the update action sends ReloadIntent and the later action sends
    // DismissIntent.
    ConfirmDialog(
        true,
        LocalizedStrings.format("preference.about.update.softTitle"),
        LocalizedStrings.format("preference.about.update.soft"),
        LocalizedStrings.format("preference.about.update.action"),
        LocalizedStrings.format("preference.about.update.later"),
        { store.sendAction(ReloadIntent) },
        { store.sendAction(DismissIntent) },
        false,
    )
}

/** The block of a version below the minimum: only updating goes on. */
@Composable
fun renderGateScreen(state: AppUpdateGateState, store: AppUpdateGateStore) {
    // The colours, the button label and the button height are read outside the dialog and used
    // inside it.
    val colors = AppTheme.colors
    val action = LocalizedStrings.format("preference.about.update.action")
    // The height comes from the XL strip size, and the corner radius below is half of it, so the
    // button has fully round ends.
    val height = StripSize.XL.stripHeight.dp
    // A dialog over the whole page that neither back nor a tap outside closes.
    Dialog({}, DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        // With usePlatformDefaultWidth off, the column fills the whole screen and centres its
        // items vertically with 16 dp gaps.
        Column(
            Modifier.fillMaxSize().background(Color(colors.bg)).padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(LocalizedStrings.format("preference.about.update.title"), color = Color(colors.textPrimary), fontSize = 20.sp)
            Text(LocalizedStrings.format("preference.about.update.force"), color = Color(colors.textSecondary), fontSize = 14.sp, textAlign = TextAlign.Center)
            // The failure note appears only while state.openFailed is set; the button stays in
            // place so the user can send ReloadIntent again.
            if (state.openFailed) {
                Text(LocalizedStrings.format("preference.about.update.openFailed"), color = Color(colors.danger), fontSize = 13.sp, textAlign = TextAlign.Center)
            }
            // pressable gives the box the action as its click label and the Button role; each tap
            // sends ReloadIntent, which is the only intent this screen can send.
            Box(
                Modifier.fillMaxWidth().height(height).background(Color(colors.btnPrimary), RoundedCornerShape(height / 2))
                    .pressable(onClickLabel = action, role = Role.Button) { store.sendAction(ReloadIntent) },
                contentAlignment = Alignment.Center,
            ) {
                Text(action, color = Color(colors.textInverse), fontSize = StripSize.XL.fontSp.sp)
            }
        }
    }
}
