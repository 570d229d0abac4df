/*
 * Checks that NavigationRouter turns a Route into a new JalderelRenderActivity that carries the
 * route's name and its parameters as JSON. The test fakes the page in front: it registers a
 * ComposeContainer and a PagerBridge under one pager id and makes that id the current pager. It
 * then navigates, drains the main looper and inspects the activity that was started next.
 */
package app.di

import android.app.Activity
import android.os.Looper
import app.context2.PagerBridge
import com.bribenex.core.navigation.Route
import com.bribenex.hk.JalderelRenderActivity
import jalderel.pager.NativeBridge
import jalderel.pager.PagerRegistry
import m4.ModuleEntry
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pager.ComposeContainer

@RunWith(RobolectricTestRunner::class)
class NavigationRouterTest {

    @Test
    fun aRouteOpensItsPageWithItsParametersInANewRenderActivity() {
        // A real activity set up by Robolectric; its shadow records the intent that the navigation
        // starts.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The page in front, registered as the core entry registers it, with its router module.
        val page = object : ComposeContainer() {}.apply {
            pagerId = "front"
            moduleMap["KRRouterModule"] = ModuleEntry(10)
        }
        PagerRegistry.pagers[page.pagerId] = page
        NativeBridge.pagerEntries[page.pagerId] = PagerBridge()
        NativeBridge.currentPagerId = page.pagerId

        NavigationRouter().navigate(Route.TxnDetail("ord-1", "tevau"))
        // Off the core's thread the navigation waits in the pager's queue on the main thread.
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(activity).nextStartedActivity
        assertNotNull("no page was opened", opened)
        assertEquals(JalderelRenderActivity::class.java.name, opened.component?.className)
        assertEquals("TxnDetail", opened.getStringExtra("pageName"))
        // pageData is a JSON string, and TxnDetail's two arguments appear in it under the keys
        // platformOrderId and channel.
        val data = JSONObject(opened.getStringExtra("pageData")!!)
        assertEquals("ord-1", data.getString("platformOrderId"))
        assertEquals("tevau", data.getString("channel"))
    }
}
