/*
 * Emits one-off effects into a ResultCollector built with a message state and an integer. Each
 * test then checks which localized text, if any, the message state holds.
 */
package app.payment

import androidx.compose.runtime.mutableStateOf
import app.auth3.PasswordChangeDone
import app.auth3.ShowError3
import app.auth3.ShowErrorEffect
import app.locale.LocalizedStrings
import cardflow.VerifyDone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResultCollectorTest {
    @Test
    fun aChangedPasswordSaysSoAndAFieldErrorStaysUnderItsField() = runBlocking {
        val message = mutableStateOf<String?>(null)
        val collector = ResultCollector(message, 4)
        // A1001 is handled as a field error, so the page-level message stays null.
        collector.emit(ShowErrorEffect("A1001", null))
        assertNull(message.value)
        collector.emit(PasswordChangeDone())
        assertEquals(LocalizedStrings.get("auth.changePassword.success"), message.value)
    }

    @Test
    fun anExpiredChallengeOnDeleteShowsItsHintOverTheServersText() = runBlocking {
        val message = mutableStateOf<String?>(null)
        // The localized hint for the given key replaces the server's own text "expired".
        ResultCollector(message, 5).emit(ShowError3("A1003", "expired", "auth.error.challengeExpired"))
        assertEquals(LocalizedStrings.get("auth.error.challengeExpired"), message.value)
    }

    @Test
    fun aWrongOrLockedPayPasswordOnTheCardDataPageAsksToSetOne() = runBlocking {
        val message = mutableStateOf<String?>(null)
        // VerifyDone alone is enough to produce the prompt to set a pay password.
        ResultCollector(message, 6).emit(VerifyDone)
        assertEquals(LocalizedStrings.get("card.sensitive.goSetPayPwd"), message.value)
    }
}
