/*
 * Drives StartupGuard.checkStartup through the app's Koin graph under Robolectric and checks which
 * Route it picks from what an earlier run left behind. That earlier state can be a stored session
 * with the install flag, crash counters, or an account whose review changed on the StandIn server.
 * Crash counters are written straight into the SharedPreferences behind SyncKeyValueStore, so each
 * case sets up its launch history before asking the guard.
 */
package app.session2

import app.auth.SecureStorage
import app.auth.SessionStore
import app.auth4.SessionSnapshot
import app.config3.BuildType
import app.di.StandIn
import app.prefs.PrefsStore
import app.session.ApiService
import legal.StoreEnvOverride
import navigation.Allow
import server.Store
import server.TOKEN_NAME
import app.prefs.SyncKeyValueStore
import com.bribenex.core.navigation.Route
import com.bribenex.hk.KRApplication
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartupGuardTest {
    /**
     * Resolved when the test instance is built, so Koin must already be started by then.
     */
    private val koin = GlobalContext.get()
    private val prefs = koin.get<SyncKeyValueStore>().prefs

    @Test
    fun aColdStartWithNoStoredSessionGoesToWelcome() = runBlocking {
        assertEquals(Route.Welcome, koin.get<StartupGuard>().checkStartup())
    }

    @Test
    fun aSessionStoredByTheLastRunGoesToMain() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val snapshot = SessionSnapshot("u1", "a@example.com", false, "en-US", "HK", null, null, null)
        // Saves the session through a SessionStore built here rather than taken from Koin, as the
        // earlier run would have left it.
        SessionStore(SecureStorage(KRApplication.application, BuildType.DEBUG)).save("t0k3n", "satoken", snapshot)
        // The test expects Main with both the stored session and this flag present.
        koin.get<PrefsStore>().putBoolean("install.marked", true)

        assertEquals(Route.Main, koin.get<StartupGuard>().checkStartup())
    }

    @Test
    fun aCrashSoonAfterTheLaunchThatMakesTheThirdInARowStartsInRecovery() = runBlocking {
        // Two crash-loop crashes are counted already, and the last launch crashed a second in.
        prefs.edit().putInt("crash_count", 2).putLong("last_launch_start_at", 1_000L).putLong("last_crash_at", 2_000L).commit()

        assertEquals(Route.Recovery, koin.get<StartupGuard>().checkStartup())
        // Safe mode starts the count afresh for the next launch.
        assertEquals(0, prefs.getInt("crash_count", -1))
    }

    @Test
    fun anUncaughtErrorIsStampedForTheNextStart() {
        // Removed first so the check below can only pass on a stamp the handler writes; the -1
        // default would fail it.
        prefs.edit().remove("last_crash_at").commit()
        // Calls the installed default handler directly on the test thread; the !! fails the test
        // if none is installed.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("fault"))
        assertTrue(prefs.getLong("last_crash_at", -1L) > 0L)
    }

    @Test
    fun aCrashLongAfterTheLaunchIsNoCrashLoop() = runBlocking {
        // Here the crash comes 60,000 ms after the launch start, outside the crash-loop window, so
        // the guard neither goes to Recovery nor changes the count of 2.
        prefs.edit().putInt("crash_count", 2).putLong("last_launch_start_at", 1_000L).putLong("last_crash_at", 61_000L).commit()

        assertEquals(Route.Welcome, koin.get<StartupGuard>().checkStartup())
        assertEquals(2, prefs.getInt("crash_count", -1))
    }

    @Test
    fun theStartsAccountCheckLetsAnIdentityApprovedMeanwhileOpenDeposit() = StandIn().use { standIn ->
        AndroidKeyStoreStandIn.install()
        val user = synchronized(Store) { Store.createUser("approved@example.com", "Passw0rd1") }
        runBlocking {
            // Points the app's API at the local server started by StandIn before the session is
            // saved and checked.
            StoreEnvOverride(koin.get(), standIn.baseUrl)()
            // The last run kept the session while the review was still open.
            koin.get<ApiService>().save(synchronized(Store) { Store.login(user).token }, TOKEN_NAME, SessionSnapshot(user.uid, user.email, false, "en-US", "HK", "SUBMITTED", null, null))
            koin.get<PrefsStore>().putBoolean("install.marked", true)
        }
        // Approval lands only on the server, after the session was saved as SUBMITTED, so Deposit
        // can open only if the app fetches the account again.
        synchronized(Store) { user.kyc.status = "APPROVED" }

        assertEquals(Route.Main, runBlocking { koin.get<StartupGuard>().checkStartup() })
        val guard = koin.get<GuardedNavigator>()
        val end = System.currentTimeMillis() + 10_000
        // The account refresh can finish after checkStartup returns, so resolve is polled every 50
        // ms for up to 10 s.
        while (guard.resolve(Route.Deposit) !is Allow && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(guard.resolve(Route.Deposit).toString(), guard.resolve(Route.Deposit) is Allow)
    }
}
