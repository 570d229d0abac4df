package kyc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.kyc.ui.ShowcaseScreen
import app.ui.text.AppTheme

/** Content of the UI-kit gallery page: the component showcase in the app's theme. */
object KycGateScreen : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        AppTheme.Theme {
            Box(Modifier.fillMaxSize().background(Color(AppTheme.colors.bg))) {
                ShowcaseScreen()
            }
        }
    }

    // A composable lambda is compiled to a function of the composer and the change flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
