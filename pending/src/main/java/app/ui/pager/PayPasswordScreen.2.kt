// The rest of app/ui/pager/PayPasswordScreen.kt: functions merged into the same class that the
// pay-password screen does not call; they belong with their own pages.
package app.ui.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.flows.PasswordAction
import app.locale.LocalizedStrings
import app.ui.button.PrimaryButton
import app.ui.common.ErrorToast
import app.ui.common.appClickable
import app.ui.common.screenContainer
import app.ui.field.AppTextField
import app.ui.node.ViewNode
import app.ui.overlay.LoadingOverlay
import app.ui.text.LocalAppColors
import app.ui.topbar.AppTopBar
import com.bribenex.presentation.security.PayPasswordEvent
import com.bribenex.presentation.security.PayPasswordStore
import com.bribenex.presentation.shell.NetworkLogsStore
import navigation.AccountStore
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.security.NoSuchAlgorithmException
import java.security.cert.X509Certificate

/**
 * Collects standalone helpers: a task-runner log line, a duration formatter, hiding and restoring
 * the leaf views of a ViewNode tree, resolving composed modifiers against a Composer, and
 * certificate pins built from a public key. hideViews and restoreViews share state through each
 * leaf's savedVisibility. hideViews fills it and restoreViews reads and clears it, so they work as
 * a pair called in that order. publicKeySha256 feeds certificatePin. logTask logs at fine level
 * and left-justifies the message to 22 characters so task names line up.
 */
fun logTask(task: Task, queue: TaskQueue, message: String) {
    TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
}

/**
 * The factory runs only when the modifier is materialized, as materializeModifier below does, so
 * it may call composables.
 */
fun Modifier.composedModifier(factory: @Composable Modifier.() -> Modifier): Modifier =
    composed(factory = factory)

/** Formats a nanosecond duration rounded to s, ms or µs, padded to six characters. */
fun formatDuration(ns: Long): String {
    // Long division truncates toward zero, so each branch adds half a unit for positive values and
    // subtracts it for negative ones, rounding half away from zero; e.g. 1_500_000 ns takes the ms
    // branch, (1_500_000 + 500_000) / 1_000_000 = 2, giving "2 ms".
    val text = when {
        // The seconds text ends in a space so every unit takes two characters and the padded
        // column stays aligned.
        ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
        ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
        ns <= 0L -> "${(ns - 500) / 1_000} \u00b5s"
        // The limit is 999_500 rather than 1_000_000 so nothing rounds to 1000 of a unit: 999_499
        // gives "999 µs", 999_500 gives "1 ms".
        ns < 999_500L -> "${(ns + 500) / 1_000} \u00b5s"
        ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
        else -> "${(ns + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", text)
}

/** Hides every leaf view below [node], remembering whether it was visible. */
fun hideViews(node: ViewNode) {
    if (node.isGroup) {
        node.children().forEach { child ->
            val childNode = child as? ViewNode
            if (childNode != null) {
                hideViews(childNode)
            }
        }
    } else if (node.savedVisibility == null) {
        // Leaves that already hold a saved value are skipped, so a second call cannot overwrite
        // the saved state with the hidden one; any visibility other than 0 counts as visible.
        val view = node.view
        node.savedVisibility = view.attributes().values["visibility"] != 0
        view.attributes().set("visibility", 0)
    }
}

/** Resolves composed modifiers in [modifier] against this composer. */
fun Composer.materializeModifier(modifier: Modifier): Modifier {
    // Fast path: the same modifier is returned and no group is started.
    if (modifier.all { it !is ComposedModifier }) {
        return modifier
    }
    startReplaceableGroup(1219399079)
    // foldIn keeps element order; a factory's result is materialized again because it may itself
    // contain composed modifiers.
    val result = modifier.foldIn<Modifier>(Modifier) { acc, element ->
        acc.then(
            if (element is ComposedModifier) {
                @Suppress("UNCHECKED_CAST")
                val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                materializeModifier(factory(Modifier, this, 0))
            } else {
                element
            }
        )
    }
    endReplaceableGroup()
    return result
}

@Throws(NoSuchAlgorithmException::class)
fun certificatePin(certificate: X509Certificate): String {
    // Only the public key is hashed, so a reissued certificate with the same key keeps the same
    // "sha256/" pin.
    return "sha256/" + certificate.publicKeySha256().base64()
}

/** Restores the visibility saved by [hideViews]. */
fun restoreViews(node: ViewNode) {
    if (node.isGroup) {
        node.children().forEach { child ->
            val childNode = child as? ViewNode
            if (childNode != null) {
                restoreViews(childNode)
            }
        }
    } else {
        val saved = node.savedVisibility
        if (saved != null) {
            // A leaf that was visible gets 1 and any other gets 0; clearing the saved value lets a
            // later hideViews record afresh.
            node.view.attributes().set("visibility", if (saved) 1 else 0)
            node.savedVisibility = null
        }
    }
}

@Throws(NoSuchAlgorithmException::class)
fun X509Certificate.publicKeySha256(): ByteString {
    return publicKey.encoded.toByteString().sha256()
}
