/*
 * Holds text styling values that are filled in one property at a time from string keys and raw
 * values. applyProperty casts each value to the type its key expects and converts spacing, margin,
 * height and indent values through the host context, while fontSize and letterSpacing are stored
 * as given. Fields keep their defaults until their key is applied.
 */
package app.dispatch

import app.shadow.ShadowValue
import app.ui.pager.LayoutUtils
import jalderel.render.RenderContext
import org.json.JSONArray
import org.json.JSONException

class TextProps(val host: RenderContext) {
    /**
     * A value of the wrong type for its key throws ClassCastException. A values string that is not
     * a JSON array throws JSONException. In both cases that field is left unchanged.
     */
    @Throws(JSONException::class)
    fun applyProperty(key: String, propValue: Any) {
        val host = host
        // Keys must match exactly, and an unmatched key changes nothing. useDpFontSizeDim is true
        // only for the integer 1, and fontStyle becomes 2 for exactly "italic" and 0 for any other
        // string. textShadow is replaced only when the value is a String, so any other type keeps
        // the earlier shadow.
        when (key) {
            "useDpFontSizeDim" -> useDpFontSizeDim = propValue as Int == 1
            "lineSpacing" -> {
                // lineSpacing and headIndent go through toPxInt, so they hold whole pixels even
                // though lineSpacing is a Float. lineHeight and lineBreakMargin use toPx and keep
                // its float result.
                lineSpacing = LayoutUtils.toPxInt(host, LayoutUtils.toFloatValue(propValue)).toFloat()
            }

            "fontStyle" -> fontStyle =
                if (propValue as String == "italic") 2 else 0

            "textPostProcessor" -> textPostProcessor = propValue as String
            "numberOfLines" -> numberOfLines = propValue as Int
            "fontFamily" -> fontFamily = propValue as String
            "lineBreakMargin" -> {
                lineBreakMargin = LayoutUtils.toPx(host, LayoutUtils.toFloatValue(propValue))
            }

            "textAlign" -> textAlign = propValue as String
            "textDecoration" -> textDecoration = propValue as String
            "values" -> values = JSONArray(propValue as String)
            "fontWeight" -> fontWeight = propValue as String
            "lineHeight" -> {
                lineHeight = LayoutUtils.toPx(host, LayoutUtils.toFloatValue(propValue))
            }

            "text" -> text = propValue as String
            "color" -> color = LayoutUtils.parseColor(propValue as String)
            "fontSize" -> {
                fontSize = LayoutUtils.toFloatValue(propValue)
            }

            "lineBreakMode" -> {
                propValue as String
            }
            "headIndent" -> {
                headIndent = LayoutUtils.toPxInt(host, LayoutUtils.toFloatValue(propValue))
            }

            "backgroundImage" -> backgroundImage = propValue as String
            "textShadow" -> if (propValue is String) textShadow = ShadowValue(propValue, host)
                .also { this.textShadow = it }

            "letterSpacing" -> {
                letterSpacing = LayoutUtils.toFloatValue(propValue)
            }
        }
    }

    var numberOfLines: Int = 0

    var textDecoration: String = ""

    var values: JSONArray? = null

    var fontWeight: String = ""
    var textAlign: String = ""
    var textShadow: ShadowValue? = null
    var letterSpacing: Float = 0.0f
    var fontSize: Float = 13f
    var lineSpacing: Float = 1.0f
    var headIndent: Int = 0
    var text: String = ""
    var lineBreakMargin: Float = 0.0f
    var lineHeight: Float = -1f
    var enabledFlag: Boolean = false
    var fontStyle: Int = 0
    var color: Int = -16777216
    var useDpFontSizeDim: Boolean = false
    var textPostProcessor: String = ""
    var fontFamily: String = ""
    var backgroundImage: String = ""
}
