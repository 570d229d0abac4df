/*
 * Checks that ContactSupportStore copies the support address to the Android clipboard only while
 * its sheet is visible. A copy sent before the sheet opens must leave the clipboard empty. After
 * the sheet opens, a second copy must emit CopySucceeded and put the address on the clipboard.
 */
package com.bribenex.presentation.support

import android.content.ClipboardManager
import app.clipboard.AddressValidator
import app.language.AppSettings
import app.model.AppDispatchers
import app.result.ContactSupportEffect
import app.result.ContactSupportIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContactSupportStoreTest {
    private val context = RuntimeEnvironment.getApplication()
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    private val store = ContactSupportStore(
        AddressValidator(context),
        AppSettings(context, dispatchers),
        CoroutineScope(SupervisorJob() + Dispatchers.Default),
        dispatchers,
    )
    /**
     * The real system clipboard under Robolectric; it starts empty, so a null primary clip shows
     * the first copy did nothing.
     */
    private val clipboard = context.getSystemService(ClipboardManager::class.java)!!

    @Test
    fun theAddressIsCopiedOnlyFromTheOpenSheet() {
        store.sendAction(ContactSupportIntent.CopyContact)
        store.sendAction(ContactSupportIntent.SupportRequested)
        // Waiting for the sheet to become visible also gives the earlier copy time to be handled,
        // provided the store handles actions in the order they are sent.
        runBlocking { withTimeout(5_000) { store.state.first { it.visible } } }
        assertNull(clipboard.primaryClip)

        store.sendAction(ContactSupportIntent.CopyContact)

        assertEquals(ContactSupportEffect.CopySucceeded, runBlocking { withTimeout(5_000) { store.effectFlow.first() } })
        assertEquals("support@mail.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
