package app.ui.actions2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.bribenex.ui.shell.AssetsTabPage
import com.bribenex.ui.shell.CardsTabPage
import com.bribenex.ui.shell.HomeTabPage
import com.bribenex.ui.shell.ProfileTabPage
import locals.CompositionLocals

// Each tab page's content runs through the page's own lambda (its default variant: the theme around
// the tab page around the tab's screen), which reads visible and refreshCount from the page itself.

@Composable
fun HomeTabContent(visible: Boolean, refreshCount: Int) {
    HomeTabContent(CompositionLocals.localView.current as HomeTabPage, 2).invoke(currentComposer, 0)
}

@Composable
fun CardsTabContent(visible: Boolean, refreshCount: Int) {
    CardsTabContent(CompositionLocals.localView.current as CardsTabPage, 2).invoke(currentComposer, 0)
}

@Composable
fun AssetsTabContent(visible: Boolean, refreshCount: Int) {
    AssetsTabContent(CompositionLocals.localView.current as AssetsTabPage, 2).invoke(currentComposer, 0)
}

@Composable
fun ProfileTabContent(visible: Boolean, refreshCount: Int) {
    ProfileTabContent(CompositionLocals.localView.current as ProfileTabPage, 2).invoke(currentComposer, 0)
}
