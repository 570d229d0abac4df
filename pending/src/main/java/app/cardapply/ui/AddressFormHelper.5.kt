/*
 * Provides two unrelated top-level helpers that share no state. One builds a CredentialRequest
 * from a Bundle's request JSON, which may be stored as UTF-8 bytes or as a String. The other turns
 * a space-separated string into Bounds.
 */
package app.cardapply.ui

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ui.state.AddressFieldsData
import app.card2.AddressFieldsHolder
import app.card2.AddressLabels
import app.card2.ApplyCardState
import app.card2.InputField
import app.card2.SelectField
import app.card3.AddressLevel
import app.card3.AddressOption
import app.card3.AddressRule
import app.card3.FieldEmptyState
import app.card3.FieldHiddenState
import app.card3.FieldLoadingState
import app.card3.ListOf
import app.cards.PickerSpec
import app.credentials.CredentialRequest
import app.errors.CredentialException
import app.locale.LocalizedStrings
import app.ui.pager.AppSelectorItem
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.bribenex.presentation.card.ApplyCardStore
import java.io.IOException
import java.io.InputStream
import ui.flex.Bounds
import ui.state.AddressFieldsContainer

@Throws(CredentialException::class)
fun credentialRequestFromBundle(data: Bundle): CredentialRequest {
    try {
        // A missing key fails the !! check, and a value that is neither bytes nor String fails the
        // cast below. Either way the catch rethrows the failure as CredentialException.
        val requestJson = data.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!
        if (requestJson is ByteArray) {
            // Byte input is decoded as UTF-8. Both branches pass the whole bundle along with 0.
            return CredentialRequest(String(requestJson, Charsets.UTF_8), data, 0)
        }
        return CredentialRequest(requestJson as String, data, 0)
    } catch (e: Exception) {
        throw CredentialException()
    }
}

/** 解析以空格分隔的四个数值，不足四个时返回 [Bounds.EMPTY]。 */
fun parseBounds(value: String): Bounds {
    val empty = Bounds.EMPTY
    if (value.length != 0) {
        val parts = value.split(" ")
        if (parts.size >= 4) {
            // For example, "1 2 3.5 4 9" gives Bounds(1, 2, 3.5, 4), and parts after the fourth
            // are ignored. A non-numeric part makes toFloat throw NumberFormatException, which is
            // not caught here.
            return Bounds(parts[0].toFloat(), parts[1].toFloat(), parts[2].toFloat(), parts[3].toFloat())
        }
    }
    return empty
}
