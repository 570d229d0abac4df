/*
 * Adapts one callback to many event shapes. The kind chosen at construction decides how the
 * incoming value is cast, parsed or wrapped before the callback runs. Most branches return Unit
 * whatever the callback gives back, while kinds 2, 3 and 4 return something derived from it. Casts
 * are unchecked, so a value of the wrong type for its kind throws ClassCastException. Any kind not
 * listed, including negative ones, sends the fixed string "logout".
 */
package app.httpclient

import app.kyc.FirstNameChanged
import app.kyc.IdNumberChanged
import app.kyc.IntValueChanged
import app.kyc.LastNameChanged
import app.kyc.NationalityChanged
import app.locale.Language
import app.ui.callbacks.BooleanCallbackEvent
import app.ui.callbacks.CallbackEvent
import com.tencent.kuikly.core.nvi.serialization.json.JSONObject

internal class EventForwarder(
    private val kind: Int,
    private val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            callback(value as PluginState)
            Unit
        }

        1 -> {
            // A JSONObject is parsed into an event with its touch points, a ready-made S4.I_2 is
            // passed through, and anything else is ignored without calling back.
            when (value) {
                is JSONObject -> {
                    // Each point is read field by field, with 0.0 as the fallback for coordinates,
                    // 0 for hash and 5566 for pointerId.
                    val touchPoints = ArrayList<c4.f_2>()
                    val pointsArray = value.d()
                    val pointCount = pointsArray
                        ?.let { array ->
                            buildList(array.a.size) {
                                for (idx in array.a.indices) {
                                    // Entries that are not JSON objects become empty objects, so
                                    // they still yield a point made entirely of fallback values
                                    // instead of being skipped.
                                    add(array.a.getOrNull(idx) as? JSONObject ?: JSONObject())
                                }
                            }
                        }
                        ?: emptyList()

                    pointCount.forEach { point ->
                        touchPoints.add(
                            c4.f_2(
                                point.b("x", 0.0).toFloat(),
                                point.b("y", 0.0).toFloat(),
                                point.b("pageX", 0.0).toFloat(),
                                point.b("pageY", 0.0).toFloat(),
                                point.f("hash", 0L).toFloat(),
                                point.f("pointerId", 5_566L),
                            )
                        )
                    }

                    // isDragging counts as true only when the read value is exactly 1, so the
                    // fallback 0 means false.
                    callback(
                        S4.I_2(
                            value.b("offsetX", 0.0).toFloat(),
                            value.b("offsetY", 0.0).toFloat(),
                            value.b("contentWidth", 0.0).toFloat(),
                            value.b("contentHeight", 0.0).toFloat(),
                            value.b("viewWidth", 0.0).toFloat(),
                            value.b("viewHeight", 0.0).toFloat(),
                            value.c(0, "isDragging") == 1,
                            touchPoints,
                        )
                    )
                }

                is S4.I_2 -> callback(value)
                else -> Unit
            }
            Unit
        }

        2, 3 -> {
            // The lower 32 bits of the packed value are passed on
            val command = (value as V3.h).a.toUInt().toInt()
            // The callback must return a Number, or the cast on the next line throws.
            val filterQuality = callback(command)
            V3.f_2(E8.a_2.Y0(0, (filterQuality as Number).toInt()))
        }

        // Only this kind returns the callback's own result rather than Unit.
        4 -> callback(value as Long)
        5 -> {
            // Unlike kind 7, a value that is not a JSONObject throws here instead of falling back
            // to an empty object.
            val builder = value as JSONObject
            callback(
                S4.s_2(
                    builder.b("height", 0.0).toFloat(),
                    builder.b("duration", 0.0).toFloat(),
                )
            )
            Unit
        }

        6 -> {
            callback(value as S4.I_2)
            Unit
        }

        7 -> {
            // A value that is not JSON becomes an empty object, so every coordinate falls back to
            // 0.0, while the original value is still passed along unchanged.
            val builder = value as? JSONObject ?: JSONObject()
            callback(
                c4.b_2(
                    builder.b("x", 0.0).toFloat(),
                    builder.b("y", 0.0).toFloat(),
                    builder.b("pageX", 0.0).toFloat(),
                    builder.b("pageY", 0.0).toFloat(),
                    value,
                )
            )
            Unit
        }

        8 -> {
            // A string is parsed as JSON text; any other type yields null, and that null is still
            // forwarded.
            val builder: JSONObject? = when (value) {
                is String -> JSONObject(value)
                is JSONObject -> value
                else -> null
            }
            callback(builder)
            Unit
        }

        9 -> {
            val language = value as String
            // Each Language entry's b() is compared with the string; when nothing matches, the
            // callback is skipped.
            val match = Language.entries.firstOrNull { it.b() == language }
            if (match != null) {
                callback(match)
            }
            Unit
        }

        10 -> {
            val event = value as CallbackEvent
            // The cast to BooleanCallbackEvent throws for any other CallbackEvent subtype.
            callback((event as BooleanCallbackEvent).a())
            Unit
        }

        11, 12 -> {
            // Adds one before forwarding, so 0 becomes 1.
            callback((value as Int) + 1)
            Unit
        }

        13 -> {
            callback(IntValueChanged(value = value as Int))
            Unit
        }

        14 -> {
            callback(IdNumberChanged(value = value as String))
            Unit
        }

        15 -> {
            callback(NationalityChanged(value = value as String))
            Unit
        }

        16 -> {
            callback(LastNameChanged(value = value as String))
            Unit
        }

        17 -> {
            callback(FirstNameChanged(value = value as String))
            Unit
        }

        18 -> {
            // Text that is not a number makes toInt throw NumberFormatException; kind 19 behaves
            // the same way.
            callback((value as String).toInt())
            Unit
        }

        19 -> {
            callback((value as String).toInt())
            Unit
        }

        20 -> {
            // String concatenation turns a null value into "account.null"; the next two kinds
            // behave alike.
            callback("account." + value)
            Unit
        }

        21 -> {
            callback("support." + value)
            Unit
        }

        22 -> {
            callback("devtools." + value)
            Unit
        }

        else -> {
            callback("logout")
            Unit
        }
    }
}
