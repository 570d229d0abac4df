/*
 * Renders KycScreen off-screen with Compose's ImageComposeScene and drives it through its
 * semantics tree. texts renders a new frame and collects the text of every node. tap renders,
 * finds the node with the given text and climbs to the nearest ancestor with a click action, which
 * it invokes. The test feeds KycStore an overview at step 2, taps the ID front slot and then the
 * Take photo choice, and expects the store to start capturing the front side. The locale is set to
 * English so the matched labels are in English, and set back at the end.
 */
package components

import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.auth8.StateHolder
import app.config3.NetworkConfig
import app.image.loader.ImageDiskCache
import app.image.loader.ImageFetcher
import app.image.loader.ImageKeyedCache
import app.image.loader.ImageLoader
import app.image.loader.ImageMemoryCache
import app.image.loader.ImageUploader
import app.kyc.OverviewLoaded
import app.kyc2.CaptureTarget
import app.kyc2.KycOverview
import app.kyc2.KycPoiDraft
import app.kyc2.KycStatus
import app.kyc2.KycStep
import app.locale.Language
import app.locale.LocaleManager2
import app.model.AppDispatchers
import app.network.result.Success
import app.time.SystemClock2
import app.ui.text.AppTheme
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.kyc.KycStore
import hashing.HashKeys
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kyc.EnvelopeContext
import kyc.KycRepository
import kyc.UploadParams
import navigation.AccountStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KycScreenTest {
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Frame counter; each render is given a time 16 ms later than the last, in nanoseconds, so
     * recomposition and animations move on.
     */
    private var frame = 0L

    private fun ImageComposeScene.texts(): List<String> {
        // render returns an image, closed at once because only the semantics are read.
        render(frame++ * 16_000_000).close()
        val out = ArrayList<String>()
        fun walk(n: SemanticsNode) {
            // A node's Text list is joined with the default separator, so a node holding several
            // texts becomes one string.
            n.config.getOrNull(SemanticsProperties.Text)?.let { out += it.joinToString() }
            n.children.forEach(::walk)
        }
        // Unmerged trees keep each text on its own node instead of folding it into a clickable
        // parent.
        semanticsOwners.forEach { walk(it.unmergedRootSemanticsNode) }
        return out
    }

    private fun ImageComposeScene.tap(text: String) {
        // Renders first so the search sees the latest frame.
        texts()
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text) n else n.children.firstNotNullOfOrNull(::find)
        // firstNotNullOf throws when no node has the text, which fails the test.
        var node = semanticsOwners.firstNotNullOf { find(it.unmergedRootSemanticsNode) }
        // The text node itself may not be clickable; the loop walks up to the first ancestor with
        // OnClick, and !! fails if the root is reached without one.
        while (SemanticsActions.OnClick !in node.config) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun anIdImageSlotTappedOffersTheCameraAndAlbumAndTheChoiceStartsTheCapture() = runBlocking {
        LocaleManager2.setLocale(Language.EN)
        val client = HttpClient(OkHttp)
        val api = KycRepository(client)
        val store = KycStore(
            ImageLoader(api, dispatchers), ImageDiskCache(api, dispatchers), ImageFetcher(EnvelopeContext(RuntimeEnvironment.getApplication(), dispatchers)),
            ImageUploader(UploadParams(client, NetworkConfig())), ImageKeyedCache(api, HashKeys(), dispatchers),
            ImageMemoryCache(api, dispatchers), SystemClock2(), StateHolder(), scope, dispatchers,
        )
        val draft = KycPoiDraft("Chan", "Tai Man", "HK", 1, "A1234567", "1990-01-02", "2099-12-31", 2)
        // Sending the loaded overview directly puts the store at step 2 without any network call.
        store.sendAction(OverviewLoaded(Success(KycOverview(KycStatus.UNSUBMITTED, KycStep.STEP_2_ID_IMAGE, draft, null, null, null, null))))
        withTimeout(10_000) { store.state.first { it.step == 2 } }
        // Ignores navigation, as the test checks only the screen and the store's state.
        val navigator = object : AccountStore {
            override fun navigate(route: Route) {}
            override fun closePage() {}
        }
        // Density 1 makes dp equal to pixels in the 400 by 2000 scene.
        val scene = ImageComposeScene(400, 2000, Density(1f)) { AppTheme.Theme { KycScreen(store, navigator) } }

        assertTrue(scene.texts().contains("Step 2/3"))
        // The camera and album choice stays hidden until a slot is tapped.
        assertFalse(scene.texts().contains("Take photo"))
        scene.tap("ID front")
        scene.tap("Take photo")
        withTimeout(10_000) { store.state.first { it.capturingSide == CaptureTarget.FRONT } }
        // Picking an option closes the choice again.
        assertFalse(scene.texts().contains("Take photo"))
        scene.close()
        scope.cancel()
        // The locale is kept by LocaleManager2 across tests, so it is set back after this one.
        LocaleManager2.setLocale(Language.ZH_CN)
    }
}
