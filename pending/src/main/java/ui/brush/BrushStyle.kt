/*
 * Wraps a BrushValue and an alpha as a Brush whose key always comes from ColorFilterSpec.key.
 * Equality and hashing use both stored values.
 */
package ui.brush

import ui.graphics.BrushValue
import ui.graphics.ColorFilterSpec

class BrushStyle(val brushValue: BrushValue, val brushAlpha: Float) : Brush {
    override val key: Long
        get() = ColorFilterSpec.key

    override val value: BrushValue
        get() = brushValue

    override val alpha: Float
        get() = brushAlpha

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (brushValue != other.brushValue) return false
        // Float.compareTo makes a NaN alpha equal itself and keeps 0f apart from -0f, which
        // matches how Float.hashCode treats them in hashCode.
        if (brushAlpha.compareTo(other.brushAlpha) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = brushValue.hashCode()
        result = 31 * result + brushAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "BrushStyle(value=$brushValue, alpha=$brushAlpha)"
    }
}
