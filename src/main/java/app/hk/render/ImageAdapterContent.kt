/*
 * Builds the image adapter page's Compose UI behind a function that takes a Composer: arity 0
 * renders only the top bar, and any other value renders a Scaffold with that bar and ContentSlot's
 * padded list. Clicking the title text calls finish on the benchmarks object.
 */
package app.hk.render

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bribenex.hk.ImageAdapterBenchmarks

class ImageAdapterContent(private val benchmarks: ImageAdapterBenchmarks, private val arity: Int) : (Composer, Int) -> Unit {
    /**
     * Arity never changes, so each instance always renders the same branch.
     */
    private val content: @Composable () -> Unit = { if (arity == 0) Header() else Layout() }

    /**
     * The cast throws ClassCastException unless the lambda is a ComposableLambda at runtime; the
     * composer and change flags pass straight through.
     */
    override fun invoke(p1: Composer, p2: Int) {
        (content as ComposableLambda).invoke(p1, p2)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Header() {
        // Remembering the method reference gives clickable the same lambda across recompositions.
        val onClick = remember(benchmarks) { benchmarks::finish }
        // The bar takes the theme's primary colour; the title slot holds the close action.
        TopAppBar(
            title = {
                Text(
                    text = "关闭",
                    modifier = Modifier.clickable(onClick = onClick).padding(10.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
                titleContentColor = MaterialTheme.colorScheme.onPrimary,
            ),
        )
    }

    @Composable
    private fun Layout() {
        // The same Header becomes the top bar, and the Scaffold's inner padding reaches
        // PaddingContent so the list starts below it.
        Scaffold(topBar = { Header() }, content = ContentSlot.PaddingContent)
    }
}
