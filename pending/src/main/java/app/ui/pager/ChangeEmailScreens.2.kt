// The rest of app/ui/pager/ChangeEmailScreens.kt: functions merged into the same object that the
// change-email screen does not call; they belong with their own pages.
package app.ui.pager

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import navigation.AccountStore
import app.core.AddressValidator
import app.flows.CodeType
import app.locale.LocalizedStrings
import app.ui.buttons.PrimaryBrandButton
import app.ui.common.HostedView
import app.ui.common.NavBar
import app.ui.common.SourceRenderer
import app.ui.compose.MessageToast
import app.ui.compose.appClickable
import app.ui.compose.screenInsetsPadding
import app.ui.input.ValidatedInput
import app.ui.overlay.Loading
import app.ui.overlay.Resend
import app.ui.text.AppTheme
import app.page.TextLabel
import com.bribenex.presentation.security.ChangeEmailStore
import com.bribenex.presentation.shell.NetworkLogDetailStore
import java.net.IDN
import java.net.InetAddress
import java.util.Arrays
import java.util.HashSet
import java.util.Locale

/**
 * The object holds no fields; each function works only from its arguments and the values they
 * reach, so none depends on another having been called first.
 */
object ChangeEmailScreens {
    @Composable
    @JvmStatic
    fun showSourceView(
        source: String,
        contentDescription: String,
        modifier: Modifier,
        reloadKey: Int,
        onLoaded: () -> Unit = {},
        onFailed: () -> Unit,
    ) {
        // Callbacks are read through updated-state holders, so the load call gets the newest
        // lambdas the caller passed, without the key below changing and the hosted view being
        // rebuilt when only a lambda changes.
        val currentOnLoaded = rememberUpdatedState(onLoaded)
        val currentOnFailed = rememberUpdatedState(onFailed)
        // Keying on both source and reloadKey starts a fresh composition group, and so a fresh
        // SourceRenderer from the factory, when either changes; bumping reloadKey alone reloads
        // the same source.
        key(source, reloadKey) {
            HostedView(
                factory = { SourceRenderer() },
                modifier = modifier.semantics { this.contentDescription = contentDescription },
                update = { it.load(source, currentOnLoaded.value, currentOnFailed.value) },
                onRelease = { it.release() },
                onReset = null,
            )
        }
    }

    /**
     * Builds its result from one provided entry for z2.a_2 and a factory made from sdkName and
     * version, with no dependencies and no published events. The two entry sets are copied into
     * new HashSets before being handed over, while publishedEvents is passed as is.
     */
    @JvmStatic
    fun createComponent(sdkName: String, version: String): f2.a_2 {
        val libraryVersion = z2.a_2(sdkName, version)
        val qualifiedInterfaces = HashSet<f2.q_2<*>>()
        val dependencies = HashSet<f2.i_2>()
        val publishedEvents = HashSet<Class<*>>()
        qualifiedInterfaces.add(f2.q_2.a(z2.a_2::class.java))
        val factory = O.a_2(8, libraryVersion)
        return f2.a_2(null, HashSet(qualifiedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
    }

    @JvmStatic
    fun createContextComponent(sdkName: String, extractor: E3.d_2): f2.a_2 {
        // Same shape as createComponent, except that the factory comes from A2.a_2 with sdkName
        // and extractor, and a Context dependency is recorded.
        val additionalInterfaces = arrayOf<Class<*>>()
        val qualifiedInterfaces = HashSet<f2.q_2<*>>()
        val dependencies = HashSet<f2.i_2>()
        val publishedEvents = HashSet<Class<*>>()
        qualifiedInterfaces.add(f2.q_2.a(z2.a_2::class.java))
        for (additionalInterface in additionalInterfaces) {
            com.bumptech.glide.c_2.s("Null interface", additionalInterface)
            qualifiedInterfaces.add(f2.q_2.a(additionalInterface))
        }
        val contextDependency = f2.i_2.a(Context::class.java)
        // As the exception message states, the result may not depend on what it provides: if the
        // Context entry's value is already in the provided set, this throws
        // IllegalArgumentException instead of recording the dependency.
        if (qualifiedInterfaces.contains(contextDependency.a)) {
            throw IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.")
        } else {
            dependencies.add(contextDependency)
            val factory = A2.a_2(sdkName, 18, extractor)
            return f2.a_2(null, HashSet(qualifiedInterfaces), HashSet(dependencies), 0, 1, factory, publishedEvents)
        }
    }

    /**
     * Picks one of three results. A block of type t8.a_2 builds the result itself through o.
     * Otherwise the completion's context decides: a context identical (===, not equals) to
     * r8.i_2.h takes s8.c_2, and any other context takes s8.d_2, which also receives that context.
     */
    @JvmStatic
    fun createCoroutineUnintercepted(block: C8.e, receiver: r8.c_2, completion: r8.c_2): r8.c_2 {
        if (block is t8.a_2) {
            return block.o(receiver, completion)
        }
        val context = completion.e()
        if (context === r8.i_2.h) {
            return s8.c_2(block, completion, receiver)
        }
        return s8.d_2(completion, context, block, receiver)
    }

    @JvmStatic
    fun loadSuspendedMarker() {
        val marker = s8.a_2.COROUTINE_SUSPENDED
    }

    /**
     * Wraps a t8.c_2 continuation at most once, caching the result in its j field so later calls
     * return the same object; inputs of any other type come back unchanged. When the lookup with
     * r8.d_2.h in the continuation's context finds nothing, the continuation itself is cached and
     * returned.
     */
    @JvmStatic
    fun intercepted(continuation: r8.c_2): r8.c_2 {
        val impl = continuation as? t8.c_2 ?: return continuation
        val cached = impl.j
        if (cached != null) {
            return cached
        }
        val interceptor = impl.e().T(r8.d_2.h) as r8.e?
        val result: r8.c_2 = if (interceptor != null) {
            T8.f_2(interceptor as O8.t_2, impl)
        } else {
            impl
        }
        impl.j = result
        return result
    }

    /**
     * Returns a host in one normal form, or null when it can't be parsed. A name without ':' goes
     * through IDN to ASCII and is lowercased. Anything with ':' is read as IPv6, with or without
     * surrounding brackets, and printed back in compressed form.
     */
    @JvmStatic
    fun canonicalizeHost(address: String): String? {
        if (!address.contains(":")) {
            return try {
                // Convert to ASCII, lowercase, and reject characters not allowed in a host
                val normalized = IDN.toASCII(address).lowercase(Locale.US)
                // Rejects an empty result, control characters up to U+001F, anything from U+007F
                // up, and space, #, %, /, :, ?, @, [, backslash and ].
                if (normalized.isEmpty() || normalized.any { it <= '\u001f' || it >= 0x7f.toChar() || it in " #%/:?@[\\]" }) {
                    null
                } else {
                    normalized
                }
            } catch (e: IllegalArgumentException) {
                // IDN.toASCII throws IllegalArgumentException for labels it can't convert; that
                // case is reported as no host.
                null
            }
        } else {
            val resolved = if (address.startsWith("[") && address.endsWith("]")) {
                // For a bracketed address the parse runs from index 1 to length - 1, so it sees
                // only the inside of the brackets.
                parseIpv6(1, address, address.length - 1)
            } else {
                parseIpv6(0, address, address.length)
            }
            // Any IPv6 syntax error from parseIpv6 ends here with null.
            val raw: InetAddress = resolved ?: return null
            val bytes: ByteArray = raw.address
            return when {
                bytes.size == 16 -> {
                    // Finds the first longest run of zero groups spanning at least two groups
                    // (four bytes). A single zero group is still written as 0, and on a tie the
                    // earlier run wins because the comparison is strict.
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < bytes.size) {
                        var runEnd = i
                        // Find the longest run of all-zero 16-bit groups
                        while (runEnd < 16 && bytes[runEnd].toInt() == 0 && bytes[runEnd + 1].toInt() == 0) {
                            runEnd += 2
                        }
                        val runLen = runEnd - i
                        if (runLen > longestRunLength && runLen >= 4) {
                            longestRunOffset = i
                            longestRunLength = runLen
                        }
                        // Steps past the run and past the non-zero group that ended it; i moves by
                        // 2 even when no zero run was found at i.
                        i = runEnd + 2
                    }
                    // Worked example: for 2001:0db8:0:0:0:0:0:1 the ten-byte zero run starts at
                    // offset 4, so 2001 and db8 print, the run becomes :: and 1 follows, giving
                    // 2001:db8::1; hex digits are lower case with no leading zeros.
                    val sb = StringBuilder()
                    var index = 0
                    while (index < bytes.size) {
                        if (index == longestRunOffset) {
                            sb.append(':')
                            index += longestRunLength
                            // A run that reaches the end needs a second colon, so 1:0:0:0:0:0:0:0
                            // gives 1:: and all zeros give ::.
                            if (index == 16) {
                                sb.append(':')
                            }
                        } else {
                            if (index > 0) {
                                sb.append(':')
                            }
                            val group =
                                (bytes[index].toInt() and 255) shl 8 or (bytes[index + 1].toInt() and 255)
                            sb.append(group.toString(16))
                            index += 2
                        }
                    }
                    sb.toString()
                }

                bytes.size == 4 -> {
                    // InetAddress.getByAddress returns a four-byte address for an IPv4-mapped IPv6
                    // input, so that case is printed as dotted decimal.
                    raw.hostAddress
                }

                else -> {
                    throw AssertionError("Invalid IPv6 address: '$address'")
                }
            }
        }
    }

    /**
     * Wraps the completion according to its context, using s8.e when the context is identical to
     * r8.i_2.h and s8.f_2 with that context otherwise, then calls block.g with the receiver and
     * the wrapper and returns what it returns.
     */
    @JvmStatic
    fun invokeWithCompletion(block: C8.e, receiver: Any?, completion: r8.c_2): Any? {
        val context = completion.e()
        val wrapped: t8.a_2 = if (context === r8.i_2.h) s8.e(completion) else s8.f_2(completion, context)
        return block.g(receiver, wrapped)
    }

    /**
     * Parses input from pos up to limit as IPv6 text into 16 bytes, returning null on any syntax
     * error. b is the next byte to write, groupOffset is the byte index just after a '::' marker
     * (or -1 if none), and groupStart is where the current group's digits begin.
     */
    @JvmStatic
    fun parseIpv6(pos: Int, input: String, limit: Int): InetAddress? {
        var groupOffset = -1
        val address = ByteArray(16)
        var b = 0
        var j = pos
        var groupStart = -1
        while (j < limit) {
            // More groups than 16 bytes can hold.
            if (b == address.size) {
                return null as InetAddress?
            }
            // A '::' stands for at least one zero group, so b skips two bytes before the marker
            // position is saved. A second '::' is rejected, and a trailing one ends the parse.
            if (j + 2 <= limit && input.startsWith("::", j)) {
                if (groupOffset != -1) {
                    return null as InetAddress?
                }
                b += 2
                groupOffset = b
                if (j + 2 == limit) {
                    break
                }
                groupStart = j + 2
            } else {
                // After the first group, each group must follow ':', or '.' for an IPv4 tail; any
                // other character fails the parse.
                if (b != 0) {
                    if (input.startsWith(":", j)) {
                        j++
                    } else if (input.startsWith(".", j)) {
                        // Embedded IPv4 address: re-read the last group as dotted decimal
                        val end = b - 2
                        // The dotted digits were first read as a hex group and written at b - 2,
                        // so writing restarts there and the text is parsed again from groupStart
                        // as decimal octets.
                        var b2 = end
                        var octetStart = groupStart
                        while (octetStart < limit) {
                            if (b2 == address.size) {
                                return null as InetAddress?
                            }
                            // Every octet after the first must be preceded by '.'.
                            if (b2 != end) {
                                if (input.get(octetStart) != '.') {
                                    return null as InetAddress?
                                }
                                octetStart++
                            }
                            var octetEnd = octetStart
                            var octet = 0
                            while (octetEnd < limit) {
                                val scratch = input.get(octetEnd)
                                if (scratch < '0' || scratch > '9') {
                                    break
                                }
                                // Reject leading zeros
                                if (octet == 0 && octetStart != octetEnd) {
                                    // A lone 0 is accepted, but a digit after a leading 0, as in
                                    // 01, is not.
                                    return null
                                }
                                octet = octet * 10 + (scratch - '0')
                                if (octet > 255) {
                                    return null
                                }
                                octetEnd++
                            }
                            if (octetEnd - octetStart == 0) {
                                return null
                            }
                            address[b2] = octet.toByte()
                            b2++
                            octetStart = octetEnd
                        }
                        // An IPv4 tail must fill exactly four bytes, ending at b + 2, and it has
                        // to end the address.
                        if (b2 == b + 2) {
                            b += 2
                            break
                        }
                        return null as InetAddress?
                    } else {
                        return null as InetAddress?
                    }
                }
                groupStart = j
            }
            // Digits are packed four bits at a time until q9.b_2.s returns -1. One to four digits
            // make a group, which is stored big-endian in two bytes.
            var accumulator = 0
            j = groupStart
            while (j < limit) {
                val digit = q9.b_2.s(input.get(j))
                if (digit == -1) {
                    break
                }
                accumulator = (accumulator shl 4) + digit
                j++
            }
            val groupLength = j - groupStart
            if (groupLength == 0 || groupLength > 4) {
                return null as InetAddress?
            }
            val offset = b + 1
            address[b] = (accumulator ushr 8 and 255).toByte()
            b = offset + 1
            address[offset] = (accumulator and 255).toByte()
        }
        // With fewer than 16 bytes written, only a '::' can fill the gap: the bytes after the
        // marker move to the end and the middle is zeroed. For 1::2, bytes 0001 land at 0 and 0002
        // at 4, giving b = 6 and groupOffset = 4, so 0002 moves to 14 and bytes 4 through 13
        // become 0, which is 1:0:0:0:0:0:0:2.
        if (b != address.size) {
            if (groupOffset == -1) {
                return null as InetAddress?
            }
            val segment = b - groupOffset
            System.arraycopy(address, groupOffset, address, 16 - segment, segment)
            Arrays.fill(address, groupOffset, groupOffset + (16 - b), 0.toByte())
        }
        return InetAddress.getByAddress(address)
    }
}
