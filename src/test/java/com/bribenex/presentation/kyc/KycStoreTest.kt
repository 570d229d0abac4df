/*
 * Drives KycStore through whole verification journeys and checks the states and effects it
 * produces. The first test runs against a live StandIn server: it builds a signed-in HTTP client,
 * wires every store collaborator over that client, and then walks through the profile, image,
 * review, submit, liveness and approval steps. Each step waits on the state flow with a timeout.
 * The rejection and draft tests feed OverviewLoaded straight into a store built on a bare client.
 * The form test calls the pure reducers directly, with no coroutines. Every test that builds a
 * store cancels the shared scope at its end.
 */
package com.bribenex.presentation.kyc

import android.app.Application
import app.auth8.StateHolder
import app.config3.NetworkConfig
import app.di.StandIn
import app.image.loader.ImageDiskCache
import app.image.loader.ImageFetcher
import app.image.loader.ImageKeyedCache
import app.image.loader.ImageLoader
import app.image.loader.ImageMemoryCache
import app.image.loader.ImageUploader
import app.kyc.BirthdayChanged
import app.kyc.BytesReady
import app.kyc.FirstNameChanged
import app.kyc.GenderChanged
import app.kyc.IdExpireChanged
import app.kyc.IdNumberChanged
import app.kyc.KycEffect
import app.kyc.KycState
import app.kyc.LastNameChanged
import app.kyc.LivenessPassed
import app.kyc.Load
import app.kyc.NationalityChanged
import app.kyc.Navigate
import app.kyc.OverviewLoaded
import app.kyc.Reapply
import app.kyc.SaveProfile
import app.kyc.Submit
import app.kyc.ToReviewStep
import app.kyc2.CaptureTarget
import app.kyc2.KycOverview
import app.kyc2.KycStatus
import app.kyc2.KycStep
import app.model.AppDispatchers
import app.network.result.Success
import app.time.SystemClock2
import com.bribenex.core.navigation.Route
import hashing.HashKeys
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kyc.EnvelopeContext
import kyc.KycRepository
import kyc.UploadParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.Store

@RunWith(RobolectricTestRunner::class)
class KycStoreTest {
    /**
     * Real dispatchers, not test ones, so the store's work runs on actual threads; the tests wait
     * for states with timeouts instead of advancing virtual time.
     */
    private val dispatchers = AppDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Default)
    /**
     * The scope has no dispatcher of its own. JUnit 4 makes a new instance for each test method,
     * so each test gets a fresh scope, and each test cancels its own.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Builds one KycRepository from the given client and shares it among the loader, caches and
     * memory cache. The same client also backs the uploader, so a client without a base URL or
     * token leaves the store unable to reach any server.
     */
    private fun newStore(client: HttpClient): KycStore {
        val api = KycRepository(client)
        val context: Application = RuntimeEnvironment.getApplication()
        return KycStore(
            ImageLoader(api, dispatchers), ImageDiskCache(api, dispatchers), ImageFetcher(EnvelopeContext(context, dispatchers)),
            ImageUploader(UploadParams(client, NetworkConfig())), ImageKeyedCache(api, HashKeys(), dispatchers),
            ImageMemoryCache(api, dispatchers), SystemClock2(), StateHolder(), scope, dispatchers,
        )
    }

    /** The session's HTTP client, signed in as a new user of the stand-in. */
    private fun signedIn(server: StandIn, email: String): HttpClient {
        // The user is created and logged in under one lock on Store, the same lock every other
        // write to Store in these tests takes. The resulting token is what the client presents.
        val token = synchronized(Store) { Store.login(Store.createUser(email, "Passw0rd!")).token }
        return HttpClient(OkHttp) {
            // ignoreUnknownKeys lets responses that carry fields the client's models lack still
            // decode instead of failing.
            install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
            install(HttpTimeout)
            // Relative request paths resolve against the server's base URL. The satoken header
            // rides on every request, including the later posts to absolute URLs on the same
            // server.
            defaultRequest {
                url(server.baseUrl + "/")
                header("satoken", token)
            }
        }
    }

    /**
     * Returns the first emitted state that satisfies the predicate. The 20-second limit turns a
     * state that never arrives into a test failure instead of a hang.
     */
    private suspend fun KycStore.until(what: (KycState) -> Boolean): KycState =
        withTimeout(20_000) { state.first(what) }

    /**
     * A 32×20 all-black RGB image encoded as JPEG, so the uploads and previews get real, decodable
     * image bytes.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(32, 20, BufferedImage.TYPE_INT_RGB), "jpg", it)
    }.toByteArray()

    /**
     * Covers the full happy path: Load, fill and save the profile (step 2), upload front and back
     * (step 3), submit (step 4 and SUBMITTED), pass liveness (REVIEWING), then approval on the
     * server (APPROVED).
     */
    @Test
    fun aVerificationIsSavedUploadedSubmittedCheckedAndApproved() = runBlocking {
        StandIn().use { server ->
            val client = signedIn(server, "kyc.flow@example.com")
            val store = newStore(client)
            val effects = ArrayList<KycEffect>()
            // Effects are recorded from the start, so the Navigate and LivenessPassed effects
            // emitted later in the flow are there to inspect.
            scope.launch { store.effectFlow.collect { effects += it } }

            store.sendAction(Load)
            // Waits for the country list as well as the status, so the form inputs below arrive
            // after the overview and countries have loaded.
            store.until { it.status == KycStatus.UNSUBMITTED && it.countries.isNotEmpty() }
            store.sendAction(LastNameChanged("Chan"))
            store.sendAction(FirstNameChanged("Tai Man"))
            store.sendAction(NationalityChanged("HK"))
            // The brackets in "A123456(7)" are stripped by the store, which the assertion after
            // Submit checks as "A1234567".
            store.sendAction(IdNumberChanged("A123456(7)"))
            store.sendAction(IdExpireChanged("2099-12-31"))
            store.sendAction(BirthdayChanged("1990-01-02"))
            store.sendAction(GenderChanged(1))
            store.sendAction(SaveProfile)
            store.until { it.step == 2 }

            store.sendAction(BytesReady(CaptureTarget.FRONT, jpeg()))
            // The front image counts as done only once it has both an upload URL and a preview.
            // The back image is waited on by its upload URL alone.
            store.until { it.frontUploadUrl != null && it.frontPreview != null }
            store.sendAction(BytesReady(CaptureTarget.BACK, jpeg()))
            store.until { it.backUploadUrl != null }
            // The review step opens only with both images uploaded; the draft test shows it
            // staying at step 2 without them.
            store.sendAction(ToReviewStep)
            store.until { it.step == 3 }
            store.sendAction(Submit)
            val submitted = store.until { it.status == KycStatus.SUBMITTED && it.livenessRequestId != null }
            assertEquals(4, submitted.step)
            // The ID number keeps letters and digits only.
            assertEquals("A1234567", submitted.idNumber)

            // The liveness link opens in a secure web page; finishing the check there moves the
            // status on, which the store's polling notices.
            val web = withTimeout(5_000) { while (effects.none { it is Navigate }) delay(20); effects.first { it is Navigate } as Navigate }
            // The liveness page may only reach the StandIn server's own origin, and its URL must
            // be exactly the livenessLink from the submitted state.
            val spec = (web.route as Route.Web).spec
            assertEquals(submitted.livenessLink, spec.url)
            assertEquals(setOf(server.baseUrl), spec.allowedOrigins)
            // Posting to the liveness link with the signed-in client completes the check on the
            // server. The store learns of it only through its own polling, which the next wait
            // observes.
            client.post(spec.url)
            store.until { it.status == KycStatus.REVIEWING }
            assertTrue(effects.contains(LivenessPassed))
            assertEquals(true, store.state.value.snapshot?.faceCompleted)

            // The server's own admin route approves the user by email. The store is not told of
            // this, so a fresh Load is needed before APPROVED can show.
            client.post(server.baseUrl + "/stand-in/kyc") {
                contentType(ContentType.Application.Json)
                setBody("""{"email":"kyc.flow@example.com","approve":true}""")
            }
            store.sendAction(Load)
            store.until { it.status == KycStatus.APPROVED }
        }
        // Cancelling stops the effect collector and anything else the store launched, since
        // runBlocking does not wait on this separate scope.
        scope.cancel()
    }

    @Test
    fun aRejectionShowsItsReasonAndReapplyingStartsTheProfileAgain() = runBlocking {
        val store = newStore(HttpClient(OkHttp))
        // The seventh argument is the text that surfaces as statusDetail. A REJECTED overview
        // leaves the form read-only until Reapply sends the store back to step 1 with editing
        // allowed again.
        val rejected = KycOverview(KycStatus.REJECTED, null, null, null, null, null, "Photo unreadable")
        store.sendAction(OverviewLoaded(Success(rejected)))
        val shown = store.until { it.status == KycStatus.REJECTED }
        assertEquals("Photo unreadable", shown.statusDetail)
        assertTrue(!shown.isEditable())

        store.sendAction(Reapply)
        val again = store.until { it.reapplying }
        assertEquals(1, again.step)
        assertTrue(again.isEditable())
        scope.cancel()
    }

    @Test
    fun aSavedDraftResumesAtTheImageStep() = runBlocking {
        val store = newStore(HttpClient(OkHttp))
        val draft = app.kyc2.KycPoiDraft("Chan", "Tai Man", "HK", 1, "A1234567", "1990-01-02", "2099-12-31", 2)
        // A draft saved at STEP_2_ID_IMAGE puts the store back at step 2 with the draft's fields
        // restored. The draft's expiry of 2099-12-31 is the date a long-term ID gets in the form
        // test, and the resumed state reports idLongTerm.
        store.sendAction(OverviewLoaded(Success(KycOverview(KycStatus.UNSUBMITTED, KycStep.STEP_2_ID_IMAGE, draft, null, null, null, null))))
        val resumed = store.until { it.status == KycStatus.UNSUBMITTED }
        assertEquals(2, resumed.step)
        assertEquals("Chan", resumed.lastName)
        assertTrue(resumed.idLongTerm)
        // Without both ID images the review step stays closed.
        assertEquals(2, KycStore.reduceStepChange(resumed, ToReviewStep).step)
        scope.cancel()
    }

    @Test
    fun theFormChecksNamesAndDatesBeforeSaving() {
        val base = KycStore.reduceFormInput(emptyState(), NationalityChanged("HK"))
        // Applies each input in turn with fold. The starting state already lists HK as a country,
        // so nationality "HK" is a known option.
        val filled = listOf(
            LastNameChanged("陈"), FirstNameChanged("Tai Man"), IdNumberChanged("A1234567"),
            IdExpireChanged("31/12/2030"), BirthdayChanged("1990-01-02"), GenderChanged(1),
        ).fold(base.copy(countries = listOf(app.model.CountryOption("HK", "country.name.hk")), nationality = "HK")) { s, i -> KycStore.reduceFormInput(s, i) }
        // canSaveProfile passes even though two values are malformed. The format checks only run
        // when SaveProfile is reduced.
        assertTrue(filled.canSaveProfile())

        val checked = KycStore.reduceFormInput(filled, SaveProfile)
        // Errors are keyed by field name and hold string keys. The Chinese surname fails
        // nameEnglish, and "31/12/2030" is not in the yyyy-MM-dd form used elsewhere, so it fails
        // dateFormat. Because errors are present, the save does not start.
        assertEquals(mapOf("lastName" to "kyc.error.nameEnglish", "idExpireDate" to "kyc.error.dateFormat"), checked.fieldErrors)
        assertTrue(!checked.savingProfile)

        // Editing a field clears its error; a long-term ID needs no expiry date.
        val fixed = KycStore.reduceFormInput(KycStore.reduceFormInput(checked, LastNameChanged("Chan")), app.kyc.IdLongTermChanged(true))
        assertNull(fixed.fieldErrors["lastName"])
        assertEquals("2099-12-31", fixed.idExpireDate)
        assertTrue(KycStore.reduceFormInput(fixed, SaveProfile).savingProfile)
    }

    /**
     * A blank starting state with status UNSUBMITTED, passed as positional arguments. Any
     * parameter added to or reordered in KycState means this list has to change with it.
     */
    private fun emptyState() = KycState(
        false, null, null, KycStatus.UNSUBMITTED, null, false, 1, emptyList(), "", "", "", 2, "", "", false, "", null,
        emptyMap(), null, null, false, null, null, null, null, null, null, null, null, 0, false, null, null, false, false,
        0, null, null, false, null, false, false, 0,
    )
}
