/*
 * Support-screen UI plus small helpers. ContactDialog shows a dialog with cancel and contact
 * actions and puts ContactEmailRow in its body. In that row, tapping either the address or the
 * copy label calls the same onCopy. HeroVideo maps its arguments onto heroVideo. The remaining
 * functions parse TLS protocol names, open the messaging preferences, build an image loader and
 * decide whether an HTTP method carries a body.
 */
package app.ui.pager

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.locale.LocalizedStrings
import app.ui.dialog.showDialog
import app.ui.text.AppTheme
import components.VideoScale
import components.heroVideo
import okhttp3.TlsVersion

@Composable
fun ContactDialog(
    visible: Boolean,
    isLoading: Boolean,
    onCopy: () -> Unit,
    onContact: () -> Unit,
    onDismiss: () -> Unit,
) {
    val title = LocalizedStrings.getInstance().format("support.contact.title")
    val body = LocalizedStrings.getInstance().format("support.contact.body")
    // Both actions use !isLoading, so neither can be pressed while isLoading is true. Cancel comes
    // first and the primary action second.
    val dialogActions = listOf(
        DialogAction(
            text = LocalizedStrings.getInstance().format("support.contact.cancel"),
            onClick = onDismiss,
            emphasis = ButtonEmphasis.NORMAL,
            enabled = !isLoading,
        ),
        DialogAction(
            text = LocalizedStrings.getInstance().format("support.contact.action"),
            onClick = onContact,
            emphasis = ButtonEmphasis.PRIMARY,
            enabled = !isLoading,
        ),
    )
    showDialog(
        visible,
        onDismiss,
        dialogActions,
        title,
        body,
        false,
    ) {
        ContactEmailRow(onCopy)
    }
}

@Composable
fun ContactEmailRow(onCopy: () -> Unit) {
    val colors = AppTheme.colorsLocal.current
    val copyLabel = LocalizedStrings.getInstance().format("support.contact.copy")
    // Joins the localized label with the fixed address. It serves only as the accessibility
    // description of the address text; the visible label above it is shown on its own.
    val email = LocalizedStrings.getInstance().format("support.contact.emailLabel") + " support@mail.example"
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(Color(colors.cardNested), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = LocalizedStrings.getInstance().format("support.contact.emailLabel"),
            color = Color(colors.textSecondary),
            fontSize = 12.sp,
        )
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both texts share the same click action and click label, so either one triggers the
            // copy. weight(1f) gives the address whatever width the copy label leaves.
            Text(
                text = "support@mail.example",
                color = Color(colors.textBrandStrong),
                fontSize = 14.sp,
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClickLabel = copyLabel, role = Role.Button, onClick = onCopy)
                    .semantics { contentDescription = email },
            )
            Text(
                text = copyLabel,
                color = Color(colors.textPrimary),
                fontSize = 14.sp,
                modifier = Modifier
                    .clickable(onClickLabel = copyLabel, role = Role.Button, onClick = onCopy)
                    .semantics { contentDescription = copyLabel },
            )
        }
    }
}

/**
 * The welcome page's hero clip under the name this file's callers use: [heroVideo] plays it, handing
 * each cue's index to [onCue] as the clip reaches it.
 */
@Composable
fun HeroVideo(
    modifier: Modifier,
    contentDescription: String?,
    playing: Boolean,
    contentScale: ContentScale,
    cues: List<Any?>,
    onCue: (Any?) -> Unit,
    onReady: () -> Unit,
    onFailed: () -> Unit,
) {
    // The scale is passed by name, so contentScale.name must match a VideoScale name. A null
    // description becomes empty. Each cue must be a Number and is truncated, so 2.7 becomes 2.
    heroVideo(
        modifier, contentDescription.orEmpty(), playing, VideoScale.valueOf(contentScale.name),
        cues.map { (it as Number).toInt() }, onCue, onReady, onFailed,
    )
}

/**
 * Maps the exact Java protocol names to OkHttp's TlsVersion. Any other string, including a
 * lower-case form such as "tlsv1.2", throws.
 */
fun parseTlsVersion(javaName: String): TlsVersion = when (javaName) {
    "SSLv3" -> TlsVersion.SSL_3_0
    "TLSv1" -> TlsVersion.TLS_1_0
    "TLSv1.1" -> TlsVersion.TLS_1_1
    "TLSv1.2" -> TlsVersion.TLS_1_2
    "TLSv1.3" -> TlsVersion.TLS_1_3
    else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
}

/**
 * Falls back to the given context when applicationContext is null. Mode 0 is Context.MODE_PRIVATE.
 */
fun getMessagingPrefs(context: Context): SharedPreferences {
    val m = context.applicationContext
    val ctx = m ?: context
    return ctx.getSharedPreferences("com.google.firebase.messaging", 0)
}

/**
 * SettingsUtils is initialized before the loader is built, and every call creates a new
 * DiskCacheFactory and a new loader.
 */
fun newImageLoader(context: Context): ImageLoaderImpl {
    SettingsUtils.initialize(context)
    val factory = DiskCacheFactory()
    return ImageLoaderImpl(context, factory)
}

/**
 * The check is case-sensitive: only exact "GET" and "HEAD" count as bodiless, so "get" returns
 * true.
 */
fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"
