/*
 * Collects standalone Compose and utility helpers that share no state. MenuGroup draws a rounded
 * card of menu rows, rendering each through MenuRowItem and passing a tapped row's list index back
 * to the caller. SplashScreen draws two bundled images on a black backdrop. rememberSaveableValue
 * keeps a value across recompositions and saved-state restores, keyed by its position in the
 * composition. Two plain functions sit beside these: one scales every length in a ShadowStyle, and
 * one turns a negotiated SSLSession into an OkHttp Handshake.
 */
package app.ui.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.assets.AssetFile
import app.assets.AssetPath
import app.errors.ErrorResolver
import app.locale.LocalizedStrings
import app.navigation.Navigator
import app.notification2.NotifUiState
import app.push.model.NotifItem
import app.time.AppTime
import app.time.RelativeTime
import app.ui.common.AssetIcon
import app.ui.common.Chip
import app.ui.common.DialogHost
import app.ui.common.EmptyView
import app.ui.common.MarkAllReadAction
import app.ui.common.MessageToast
import app.ui.common.PrimaryButton
import app.ui.common.TopBar
import app.ui.common.pressable
import app.ui.common.rememberLoadMoreState
import app.ui.common.rememberNotifRows
import app.ui.style.ShadowLayer
import app.ui.style.ShadowStyle
import app.ui.text.LocalAppColors
import app.ui.window.LocalWindowHost
import com.bribenex.presentation.notification.NotifListStore
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf
import java.io.IOException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

/**
 * While loading, draws one skeleton block sized at 48dp per row instead of the card. For example,
 * three items give a 144dp block, and an empty list still gives 48dp because of coerceAtLeast(1).
 * Otherwise it draws the surface card, and each row reports its list position to onRowClick.
 */
@Composable
fun MenuGroup(
    items: List<MenuRow>,
    onRowClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean,
) {
    val theme = LocalAppColors.current
    val shape = RoundedCornerShape(12.dp)
    if (loading) {
        Skeleton(
            modifier.fillMaxWidth().padding(horizontal = 16.dp).height((items.size.coerceAtLeast(1) * 48).dp),
            shape,
        )
        // Returning here keeps the skeleton and the real card from ever being drawn together.
        return
    }
    Column(
        modifier = modifier.fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(Color(theme.surface), shape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The index is the row's position in items, so callers map a click back by position, and
        // two identical rows still report different indices.
        items.forEachIndexed { index, item ->
            MenuRowItem(item) { onRowClick(index) }
        }
    }
}

/**
 * Draws one 48dp row whose whole area is the click target, with its label used as both the click
 * label and the content description. A destructive row shows only its label, centred and in the
 * accent colour. Any other row shows an optional 16dp icon, the label filling the spare width, an
 * optional value and a trailing 24dp chevron icon.
 */
@Composable
fun MenuRowItem(row: MenuRow, onClick: () -> Unit) {
    val theme = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxWidth().height(48.dp)
            .pressable(onClickLabel = row.label, role = Role.Button) { onClick() }
            .semantics { contentDescription = row.label },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (row.destructive) {
            Text(
                row.label,
                Modifier.weight(1f),
                color = Color(theme.accent),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        } else {
            val icon = row.icon
            if (icon != null) {
                AssetIcon(icon, 16.dp, theme.textPrimary)
                Spacer(Modifier.size(8.dp))
            }
            Text(row.label, Modifier.weight(1f), color = Color(theme.textPrimary), fontSize = 14.sp)
            val secondary = theme.textSecondary
            val value = row.value
            // The value is shown in the accent colour only when the row is highlighted, and in the
            // secondary colour otherwise.
            if (value != null) {
                Text(
                    value,
                    color = Color(if (row.highlighted) theme.accent else secondary),
                    fontSize = 12.sp,
                )
                Spacer(Modifier.size(4.dp))
            }
            AssetIcon("ic_more.png", 24.dp, secondary)
        }
    }
}

/**
 * Fills the screen with black and draws two decorative images with no content description. The
 * 54x53dp logo sits 93dp above the centre, and the 72x20dp wordmark sits 58dp above the bottom
 * edge.
 */
@Composable
fun SplashScreen(modifier: Modifier = Modifier) {
    val logo = remember {
        val prefix = "assets://common/"
        val name = "splash_z.png"
        val file = if (name.startsWith(prefix)) {
            AssetFile(name.substring(0, prefix.length), name.substring(prefix.length))
        } else {
            AssetFile(prefix, name)
        }
        AssetPath(file.path(""))
    }
    val wordmark = remember {
        val prefix = "assets://common/"
        val name = "splash_wordmark.png"
        val file = if (name.startsWith(prefix)) {
            AssetFile(name.substring(0, prefix.length), name.substring(prefix.length))
        } else {
            AssetFile(prefix, name)
        }
        AssetPath(file.path(""))
    }
    Box(modifier = modifier.fillMaxSize().background(Color(0xFF000000))) {
        Image(
            rememberAssetPainter(logo),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).offset(y = (-93).dp).size(54.dp, 53.dp),
            contentScale = ContentScale.Fit,
        )
        Image(
            rememberAssetPainter(wordmark),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 58.dp).size(72.dp, 20.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Builds the error text for a value the saveable registry can't store. It uses the value's
 * toString, so a null value appears as "null".
 */
fun unsaveableMessage(value: Any?): String {
    val item = value.toString()
    return "$item cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
}

@Throws(IOException::class)
fun handshakeFrom(session: SSLSession): Handshake {
    val suite = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if ("TLS_NULL_WITH_NULL_NULL" == suite || "SSL_NULL_WITH_NULL_NULL" == suite) throw IOException("cipherSuite == $suite")
    val cipherSuite = CipherSuite.forJavaName(suite)
    val versionStr = session.protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == versionStr) throw IOException("tlsVersion == NONE")
    val tls = TlsVersion.forJavaName(versionStr)
    // An unverified peer yields an empty peer list instead of an exception, so a session without
    // peer certificates still produces a Handshake. Null certificate arrays on either side also
    // become empty lists.
    val peer = try {
        session.peerCertificates?.let { immutableListOf(*it) } ?: emptyList()
    } catch (_: SSLPeerUnverifiedException) {
        emptyList()
    }
    val local = session.localCertificates?.let { immutableListOf(*it) } ?: emptyList()
    // The peer list is read from the session once, and the lambda hands back that same list each
    // time it is called.
    return Handshake(tls, cipherSuite, local) { peer }
}

/**
 * Copies the host window's safe-area insets one-to-one into PaddingValues. Because it reads a
 * CompositionLocal, it can only be called during composition.
 */
@Composable
fun safeAreaPadding(): PaddingValues {
    val area = LocalWindowHost.current.window.metrics.safeArea
    return PaddingValues(start = area.start, top = area.top, end = area.end, bottom = area.bottom)
}

@Composable
fun <T : Any> rememberSaveableValue(vararg inputs: Any?, saver: Saver<T, out Any>, init: () -> T): T {
    // The key is the composite key hash written in base 36, so the saved entry is tied to this
    // call's position in the composition.
    val key = currentCompositeKeyHash.toString(36)
    @Suppress("UNCHECKED_CAST")
    val typedSaver = saver as Saver<T, Any>
    val registry = LocalSaveableStateRegistry.current
    // On first composition, a value saved under the key is restored through the saver, and init()
    // runs only if nothing was restored.
    val holder = remember {
        val restored = registry?.consumeRestored(key)?.let { typedSaver.restore(it) }
        val finalValue = restored ?: init()
        SaveableHolder(typedSaver, registry, key, finalValue, inputs)
    }
    @Suppress("UNCHECKED_CAST")
    val value = (if (inputs.contentEquals(holder.inputs)) holder.value as T? else null) ?: init()
    // The holder receives the value, saver and inputs only after the composition commits, so a
    // discarded composition never updates what gets saved.
    SideEffect {
        holder.update(typedSaver, registry, key, value, inputs)
    }
    return value
}

/**
 * Multiplies every length by factor: the offsets, blur, spread, corner radius, border width, and
 * each layer's offsets, blur and spread. Colours and inset flags are copied unchanged. For
 * example, factor 2 turns a blur of 4 into 8, and factor 0 collapses every length to zero.
 */
fun ShadowStyle.scaled(factor: Float): ShadowStyle {
    val scaledOffsetX = offsetX * factor
    val scaledOffsetY = offsetY * factor
    val scaledBlur = blurRadius * factor
    val scaledSpread = spread * factor
    val scaledCorner = cornerRadius * factor
    val scaledBorder = borderWidth * factor
    val scaledLayers = layers.map { layer ->
        ShadowLayer(
            layer.offsetX * factor,
            layer.offsetY * factor,
            layer.blurRadius * factor,
            layer.spread * factor,
            layer.color,
            layer.inset,
        )
    }
    return ShadowStyle(
        scaledOffsetX,
        scaledOffsetY,
        scaledBlur,
        scaledSpread,
        scaledCorner,
        scaledBorder,
        color,
        scaledLayers,
    )
}
