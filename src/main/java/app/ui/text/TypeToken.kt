package app.ui.text

import androidx.compose.ui.text.font.FontWeight

// Size is fixed at 18sp and line height at 100%.
data class TypeToken(
    val weight: FontWeight
) {
    /**
     * With weight value 400 the hash is (18*31+400)*31+100 = 29798.
     */
    override fun hashCode(): Int = (18.hashCode() * 31 + weight.weight) * 31 + 100.hashCode()

    override fun toString(): String = "TypeToken(sizeSp=18, weight=$weight, lineHeightPct=100)"
}
