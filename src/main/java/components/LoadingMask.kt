package components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** While [visible], a dim layer over the page with a spinner; it takes the taps meant for the page. */
@Composable
fun LoadingMask(visible: Boolean, modifier: Modifier = Modifier) {
    if (!visible) return
    Box(
        modifier.fillMaxSize().background(Color(0x33000000))
            .clickable(remember { MutableInteractionSource() }, null, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}
