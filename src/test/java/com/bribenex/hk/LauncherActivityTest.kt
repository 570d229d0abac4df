/*
 * Starts LauncherActivity with different launch intents and checks the one intent it starts next.
 * That intent should be the render activity with clear-top, single-top and new-task flags. It
 * should carry a push payload extra built from the launch extras only when they include a
 * google.message_id.
 */
package com.bribenex.hk

import android.content.Intent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    /**
     * The intent may be null, as for a plain launch; the returned intent is the next activity the
     * launcher started.
     */
    private fun launch(intent: Intent?): Pair<LauncherActivity, Intent> {
        val controller = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup()
        val activity = controller.get()
        return activity to shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startsTheRenderActivityAndFinishes() {
        val (activity, started) = launch(null)

        assertEquals(JalderelRenderActivity::class.java.name, started.component?.className)
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Masked so other flags may also be set.
        assertEquals(flags, started.flags and flags)
        assertTrue(activity.isFinishing)
        assertFalse(started.hasExtra("bribenex.push.payload"))
    }

    @Test
    fun aPushLaunchForwardsOnlyTheAppsStringExtras() {
        val intent = Intent().apply {
            putExtra("google.message_id", "0:1")
            putExtra("gcm.notification.title", "t")
            putExtra("from", "sender")
            putExtra("collapse_key", "k")
            putExtra("fromUser", "kept")
            putExtra("type", "DEPOSIT_SUCCESS")
            putExtra("count", 3)
        }
        val (_, started) = launch(intent)

        val payload = JSONObject(started.getStringExtra("bribenex.push.payload")!!)
        // The messaging keys and the non-string count are dropped, while fromUser is kept although
        // from is not.
        assertEquals(setOf("fromUser", "type"), payload.keys().asSequence().toSet())
        assertEquals("DEPOSIT_SUCCESS", payload.getString("type"))
    }

    @Test
    fun aLaunchWithoutAMessageIdCarriesNoPayload() {
        // A type alone, with no google.message_id, is not enough for a payload.
        val intent = Intent().putExtra("type", "DEPOSIT_SUCCESS")
        val (_, started) = launch(intent)

        assertFalse(started.hasExtra("bribenex.push.payload"))
    }
}
