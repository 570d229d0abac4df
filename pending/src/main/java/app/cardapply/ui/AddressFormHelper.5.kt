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

/** 按 UTF-8 解码 [beginIndex, endIndex) 区间，非法序列替换为 U+FFFD。 */
fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
    if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
    }
    // Each input byte yields at most one char (four bytes give two chars), so the array cannot
    // overflow.
    val chars = CharArray(endIndex - beginIndex)
    var length = 0
    var index = beginIndex
    while (index < endIndex) {
        val b0 = bytes[index].toInt()
        if (b0 >= 0) {
            // ASCII 连续段
            chars[length++] = b0.toChar()
            index++
            while (index < endIndex && bytes[index] >= 0) {
                chars[length++] = bytes[index++].toInt().toChar()
            }
        } else if (b0 shr 5 == -2) {
            // 两字节序列
            if (endIndex <= index + 1) {
                chars[length++] = '\ufffd'
                index += 1
            } else {
                val b1 = bytes[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    // The lead byte is sign-extended, so XOR with 0xf80 strips the 110/10 marker
                    // bits and the sign bits together. Example: C3 A9 gives 0xFFFFF0C0 xor
                    // 0xFFFFF029 = 0xE9 ('é').
                    val codePoint = b0 shl 6 xor (b1 xor 0xf80)
                    // Results below 0x80 are overlong forms (leads C0/C1) and become U+FFFD.
                    chars[length++] = if (codePoint < 0x80) '\ufffd' else codePoint.toChar()
                    index += 2
                }
            }
        } else if (b0 shr 4 == -2) {
            // 三字节序列
            if (endIndex <= index + 2) {
                chars[length++] = '\ufffd'
                // A truncated sequence gives one U+FFFD and consumes only the lead and any valid
                // continuation bytes, so the byte that broke the sequence is decoded again as a
                // new lead.
                index += if (endIndex <= index + 1 || (bytes[index + 1].toInt() and 0xc0) != 0x80) 1 else 2
            } else {
                val b1 = bytes[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if ((b2 and 0xc0) == 0x80) {
                        // Results below 0x800 are overlong, and 0xD800-0xDFFF are surrogates that
                        // UTF-8 may not encode. Both become U+FFFD.
                        val codePoint = b0 shl 12 xor (b2 xor 0xfffe1f80.toInt() xor (b1 shl 6))
                        chars[length++] = if (codePoint < 0x800) {
                            '\ufffd'
                        } else if (codePoint in 0xd800 until 0xe000) {
                            '\ufffd'
                        } else {
                            codePoint.toChar()
                        }
                        index += 3
                    } else {
                        chars[length++] = '\ufffd'
                        index += 2
                    }
                }
            }
        } else if (b0 shr 3 == -2) {
            // 四字节序列
            if (endIndex <= index + 3) {
                chars[length++] = '\ufffd'
                index += if (endIndex <= index + 1 || (bytes[index + 1].toInt() and 0xc0) != 0x80) {
                    1
                } else if (endIndex <= index + 2 || (bytes[index + 2].toInt() and 0xc0) != 0x80) {
                    2
                } else {
                    3
                }
            } else {
                val b1 = bytes[index + 1].toInt()
                if ((b1 and 0xc0) != 0x80) {
                    chars[length++] = '\ufffd'
                    index += 1
                } else {
                    val b2 = bytes[index + 2].toInt()
                    if ((b2 and 0xc0) != 0x80) {
                        chars[length++] = '\ufffd'
                        index += 2
                    } else {
                        val b3 = bytes[index + 3].toInt()
                        if ((b3 and 0xc0) == 0x80) {
                            // Results above 0x10FFFF (leads F5-F7) or below 0x10000 (overlong)
                            // become U+FFFD, so every pair written here is a valid supplementary
                            // character.
                            val codePoint = b0 shl 18 xor (b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12))
                            if (codePoint > 0x10ffff) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint in 0xd800 until 0xe000) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint < 0x10000) {
                                chars[length++] = '\ufffd'
                            } else if (codePoint != 0xfffd) {
                                // 拆成代理对
                                chars[length++] = ((codePoint ushr 10) + 0xd7c0).toChar()
                                chars[length++] = ((codePoint and 0x3ff) + 0xdc00).toChar()
                            } else {
                                chars[length++] = '\ufffd'
                            }
                            index += 4
                        } else {
                            chars[length++] = '\ufffd'
                            index += 3
                        }
                    }
                }
            }
        } else {
            // Stray continuation bytes (0x80-0xBF) and 0xF8-0xFF each become one U+FFFD.
            chars[length++] = '\ufffd'
            index++
        }
    }
    return chars.concatToString(0, length)
}

@Throws(CredentialException::class)
fun credentialRequestFromBundle(data: Bundle): CredentialRequest {
    try {
        // A missing key (!!), a value of another type (cast) or any other failure is rethrown as
        // CredentialException.
        val requestJson = data.get("androidx.credentials.BUNDLE_KEY_REQUEST_JSON")!!
        // The request JSON may be stored as UTF-8 bytes or as a String.
        if (requestJson is ByteArray) {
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
        // Splits on single spaces. Doubled spaces produce empty parts, which make toFloat throw.
        // Parts after the fourth are ignored.
        val parts = value.split(" ")
        if (parts.size >= 4) {
            return Bounds(parts[0].toFloat(), parts[1].toFloat(), parts[2].toFloat(), parts[3].toFloat())
        }
    }
    return empty
}

@Throws(IOException::class)
fun readImageOrientation(byteArrayPool: ArrayPool, input: InputStream?, parsers: ArrayList<ImageHeaderParser>): Int {
    var stream = input
    if (stream != null) {
        // mark/reset is required so several parsers can read the same header.
        if (!stream.markSupported()) {
            stream = RecyclableBufferedInputStream(stream, byteArrayPool)
        }
        // Mark a 5 MiB window (5 * 1024 * 1024). A parser that reads past it makes reset fail with
        // IOException.
        stream.mark(5242880)
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i]
            val orientation = try {
                parser.getOrientation(stream, byteArrayPool)
            } finally {
                // Reset in finally so every parser starts at the same position, even when an
                // earlier one throws.
                stream.reset()
            }
            // -1 means the parser found nothing. The first parser that finds a value wins, so list
            // order sets priority.
            if (orientation != -1) {
                return orientation
            }
        }
    }
    // A null stream, or no parser finding a value, gives -1.
    return -1
}

@Throws(IOException::class)
fun readImageType(byteArrayPool: ArrayPool, input: InputStream?, parsers: ArrayList<ImageHeaderParser>): ImageHeaderParser.ImageType {
    var stream = input ?: return ImageHeaderParser.ImageType.UNKNOWN
    if (!stream.markSupported()) {
        stream = RecyclableBufferedInputStream(stream, byteArrayPool)
    }
    stream.mark(5242880)
    val size = parsers.size
    for (i in 0 until size) {
        val parser = parsers[i]
        val type = try {
            parser.getType(stream)
        } finally {
            stream.reset()
        }
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

@Composable
fun AddressSection(
    state: ApplyCardState,
    store: ApplyCardStore,
    c: (ApplyCardUpdate) -> Unit,
) {
    // When the screen is not an address container, fields is empty and the country row shows no
    // value.
    val data = (state.screen as? AddressFieldsContainer<*>)?.data as AddressFieldsData?
    val fields = data?.fields ?: emptyList()

    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // 国家/地区选择行
        val country = LocalizedStrings.get("card.apply.address.country")
        val countryValue = fields.firstOrNull { it.code.equals(state.countryCode) }
            ?.let { LocalizedStrings.format(it.nameKey) }
        val countryHint = LocalizedStrings.get("card.apply.address.country.hint")
        MoreActionRow(country, countryValue, countryHint) {
            c(ApplyCardUpdate.OpenCountryPicker)
        }

        // 按联动链渲染省/市/区/详细地址/邮编
        for (level in state.getVisibleFields()) when (level) {
            AddressLevel.COUNTRY -> {}                              // 国家/地区已在上方渲染
            AddressLevel.ADMIN_AREA -> SelectOrInputField(state, store, c)
            AddressLevel.CITY -> CityField(state, store, c)
            AddressLevel.DISTRICT -> DistrictField(state, store, c)
            AddressLevel.DETAIL -> {
                val label = LocalizedStrings.get("card.apply.address.detail")
                val hint = LocalizedStrings.get("card.apply.address.detail.hint")
                inputField({ store.updateDetailAddress(it) }, label, state.detailAddress, hint)
            }
            AddressLevel.POSTAL_CODE -> {
                // Falls back to the default label when there is no rule or format.
                val postalLabel = LocalizedStrings.get(state.rule?.format?.postalLabel ?: AddressLabels.defaultFormat.postalLabel)
                val hint = LocalizedStrings.format("card.apply.input.hint", postalLabel)
                val postal = state.postalCode
                // An empty postal code is not flagged here. Only a non-empty value with a length
                // outside the range gets the message.
                val check = if (postal.isNotEmpty() && postal.length !in AddressRule.POSTAL_CODE_LENGTH) {
                    "card.apply.check.postal"
                } else null
                inputField({ store.updatePostalCode(it) }, postalLabel, postal, hint, check?.let { LocalizedStrings.get(it) })
            }
        }
    }
}

/** 有候选列表的级别用选择字段，否则用输入字段。 */
fun createField(state: ApplyCardState, level: AddressLevel, label: String): AddressFieldsHolder =
    if (state.fieldOptions(level) is ListOf) SelectField(label) else InputField(label)

@Composable
fun SelectOrInputField(state: ApplyCardState, store: ApplyCardStore, c: (ApplyCardUpdate) -> Unit) {
    val label    = LocalizedStrings.get(AddressLabels.adminAreaLabel(state))
    val options3 = state.adminAreaOptions()

    // Loading, hidden and null states render nothing.
    when (options3) {
        is ListOf -> {
            // 列表选择：把当前 key 解析成可展示名
            val opt3 = options3.options.firstOrNull { it.key == state.region }
            val opt = opt3?.let { AddressLabels.displayName(it) }
            val hint = LocalizedStrings.format("card.apply.select.hint", label)
            MoreActionRow(label, opt, hint) {
                c(ApplyCardUpdate.OpenRegionPicker)
            }
        }
        // With no candidate list, the admin area is typed as free text into regionText.
        FieldEmptyState -> {
            val hint = LocalizedStrings.format("card.apply.input.hint", label)
            inputField({ store.updateAdminArea(it) }, label, state.regionText, hint)
        }
        is FieldLoadingState, FieldHiddenState, null -> {}
    }
}

fun buildRegionPicker(title: String, options: List<AddressOption>): PickerSpec {
    val titleResource = LocalizedStrings.format("card.apply.select.hint", LocalizedStrings.get(title))
    val searchPlaceholder = LocalizedStrings.get("card.apply.region.search")
    val selectorItems = options.map { option ->
        val displayName = AddressLabels.displayName(option)
        AppSelectorItem(option.key, displayName, null, "", displayName)
    }
    return PickerSpec(titleResource, searchPlaceholder, selectorItems, false)
}
