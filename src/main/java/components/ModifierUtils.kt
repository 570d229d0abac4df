/*
 * Draws a status tag whose look comes from two inputs: toneColors turns the tone into a text
 * colour and a fill colour, and the size supplies the height, corner radius and text size.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.pager.ButtonSize2
import app.ui.pager.StatusTone
import badges.toneColors

/** Status tags (TextLambda's kind 0). */
object ModifierUtils {
    /** [text] on a tag in the colours of [tone], of [size]'s height, corner and text size. */
    @JvmStatic
    @Composable
    fun statusTag(text: String, modifier: Modifier = Modifier, tone: StatusTone = StatusTone.NEUTRAL, size: ButtonSize2 = ButtonSize2.MD) {
        // toneColors returns a pair, destructured with the text colour first and the fill second;
        // both are numbers wrapped in Color below.
        val (ink, fill) = toneColors(tone)
        // Only the height is fixed here, so the width follows the text plus 6 dp on each side.
        Box(
            modifier.height(size.height.dp).background(Color(fill), RoundedCornerShape(size.radius.dp)).padding(horizontal = 6.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, color = Color(ink), fontSize = size.textSp.sp)
        }
    }
}
