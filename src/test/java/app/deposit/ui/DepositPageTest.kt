package app.deposit.ui

import android.content.ClipboardManager
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Density
import app.clipboard.AddressValidator
import app.fetch.ResultPair
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.wallet.network.WalletRequestExecutor
import com.bribenex.presentation.recharge.DepositStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn
import standin.client

/** The deposit page as DepositPage composes it, its store's calls going to the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DepositPageTest {
    private val user = StandIn.user("depositui${System.nanoTime()}@example.com")
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val context = RuntimeEnvironment.getApplication()
    private val store = DepositStore(
        ResultPair(WalletRequestExecutor(StandIn.client(StandIn.token(user))), dispatchers),
        AddressValidator(context),
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
        dispatchers,
    )
    private val scene = ImageComposeScene(400, 900, Density(1f)) { DepositContent(store, DepositHolderFactory()) }
    private var frame = 0L

    @After
    fun stop() = scene.close()

    private fun nodes(match: (String) -> Boolean): List<SemanticsNode> {
        scene.render(frame++ * 16_000_000).close()
        val out = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.Text)?.joinToString()?.let(match) == true) out += n
            n.children.forEach { walk(it) }
        }
        scene.semanticsOwners.forEach { walk(it.rootSemanticsNode) }
        return out
    }

    private fun waitFor(match: (String) -> Boolean): SemanticsNode {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            nodes(match).firstOrNull()?.let { return it }
            check(System.currentTimeMillis() < end) { "not shown" }
            Thread.sleep(50)
        }
    }

    private fun tap(text: String) {
        var node: SemanticsNode? = waitFor { it == text }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theNetworksAddressShowsAndItsCopyGoesToTheClipboard() {
        waitFor { it.startsWith("T") && it.length > 20 }
        tap("ERC20")
        val address = waitFor { it.startsWith("0x") }.config[SemanticsProperties.Text].joinToString()
        tap(LocalizedStrings.get("recharge.deposit.copy"))
        waitFor { it == LocalizedStrings.get("recharge.deposit.copied") }
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(address, clip.getItemAt(0).text.toString())
    }
}
