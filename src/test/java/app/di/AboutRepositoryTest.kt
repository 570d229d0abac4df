package app.di

import app.language.AboutRepository
import app.network.result.Success
import kotlinx.coroutines.runBlocking
import legal.StoreEnvOverride
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutRepositoryTest {

    @Test
    fun theAboutInfoComesFromTheServerTheEnvironmentSettingNames() = runBlocking {
        StandIn().use { server ->
            val koin = GlobalContext.get()
            StoreEnvOverride(koin.get(), server.baseUrl)()

            val result = koin.get<AboutRepository>().loadSession()

            // Any result other than Success fails the test here with a ClassCastException.
            val info = (result as Success).value
            assertEquals("1.1.0", info.version)
            assertEquals("1.0.0", info.minSupportedVersion)
            assertEquals(server.baseUrl + "/pages/terms", info.termsUrl)
        }
    }
}
