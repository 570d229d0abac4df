/*
 * Runs identity verification as a state machine. The pure reduce function turns each KycIntent
 * into a new KycState. applyEffect then compares the state before and after that same intent to
 * start background work through consume, emit one-off KycEffects or dispatch follow-up intents.
 * Long-running steps are guarded by a flag that reduce sets first (isLoading, savingProfile,
 * capturingSide, uploadingSide, submitting, polling). applyEffect only launches work when it sees
 * that flag change from unset to set, so repeated intents do not start duplicate work, and their
 * outcomes are handled as further intents that clear the flag. Liveness runs as a poll loop capped
 * at 300 checks, opened in a web route and ended by a terminal status, which reloads the overview.
 */
package com.bribenex.presentation.kyc

import kotlinx.coroutines.CoroutineScope
import com.bribenex.core.navigation.Route
import com.bribenex.presentation.Store
import errors.ErrorUtils
import app.kyc.BirthdayChanged
import app.kyc.CaptureFinished
import app.kyc.CaptureIntent
import app.kyc.CaptureRequested
import app.kyc.CountriesLoaded
import app.kyc.DismissDraftPrompt
import app.kyc.FieldInput
import app.kyc.FirstNameChanged
import app.kyc.FormIntent
import app.kyc.GenderChanged
import app.kyc.IdExpireChanged
import app.kyc.IdLongTermChanged
import app.kyc.IdNumberChanged
import app.kyc.IdTypeChanged
import app.kyc.ImageLoadFailed
import app.kyc.KycEffect
import app.kyc.KycIntent
import app.kyc2.KycPatterns
import app.kyc.KycState
import app.kyc.LastNameChanged
import app.kyc.LivenessClosed
import app.kyc.LivenessIntent
import app.kyc.LivenessOpened as LivenessLaunched
import app.kyc.LivenessPassed
import app.kyc.LivenessAcknowledged as LivenessReturned
import app.kyc.Load
import app.kyc.LoadFailed
import app.kyc.LoadIntent
import app.kyc.NationalityChanged
import app.kyc.Navigate
import app.kyc.OpenLiveness
import app.kyc.OverviewLoaded
import app.kyc.Poll
import app.kyc.LivenessProgressed as PollResult
import app.kyc.PreviewReady
import app.kyc.SaveDraftResult as ProfileSaved
import app.kyc.Reapply
import app.kyc.Refresh
import app.kyc.SaveProfile
import app.kyc.ShowDraftPrompt
import app.kyc.ShowError
import app.kyc.StepBack
import app.kyc.StepIntent
import app.kyc.Submit
import app.kyc.SubmitIntent
import app.kyc.SubmitResult as Submitted
import app.kyc.ToIdImageStep
import app.kyc.ToProfileStep
import app.kyc.ToReviewStep
import app.kyc.Toast
import app.kyc.BytesReady as UploadImage
import app.kyc.UploadProgressed
import app.kyc2.CaptureResult.Abandoned as CaptureCancelled
import app.kyc2.CaptureTarget as CaptureSide
import app.kyc2.CaptureResult.Cancelled as CaptureUnavailable
import app.kyc2.CaptureResult.ImageResult as CapturedImage
import app.kyc2.Done as ImageUploaded
import app.kyc2.KycConstants as KycRules
import app.kyc2.KycStatus
import app.kyc2.isTerminal
import app.kyc.applyCardStep
import app.kyc.captureOutcomeEffect
import app.kyc.delayThenPostEffect
import app.kyc.loadKycLambda
import app.kyc.submitKycLambda
import app.kyc.submitMediaEffect
import app.kyc.submitProfileEffect
import app.kyc.uploadImageEffect
import app.kyc.uploadSourceEffect
import app.kyc2.KycStep
import app.kyc2.AuditStatus as LivenessStatus
import app.kyc2.Failed as UploadFailed
import app.kyc2.UploadProgress
import app.image.loader.ImageMemoryCache
import app.image.loader.ImageFetcher
import app.image.loader.ImageLoader
import app.image.loader.ImageDiskCache
import app.image.loader.ImageKeyedCache
import app.image.loader.ImageUploader
import app.locale.LocalizedStrings
import app.model.AppDispatchers
import app.network.result.Failure
import app.network.result.Success
import app.time.SystemClock2
import app.auth8.SecurityLevel
import app.auth8.StateHolder
import app.auth8.WebContentSpec
import webcontent.normalizeOrigins
import webcontent.generateUuid

/**
 * Drives the KYC flow: the profile form, ID image capture and upload, submission and the
 * liveness check that follows it.
 */
public class KycStore(
    val repository: ImageLoader,
    val localStore: ImageDiskCache,
    val cache: ImageFetcher,
    val validator: ImageUploader,
    val uploader: ImageKeyedCache,
    val analytics: ImageMemoryCache,
    val clock: SystemClock2,
    val livenessSdk: StateHolder,
    scope: CoroutineScope,
    dispatchers: AppDispatchers,
) : Store<KycState, KycIntent, KycEffect>(
    KycState(
        isLoading = false,
        errorCode = null,
        errorMessage = null,
        status = null,
        statusDetail = null,
        reapplying = false,
        step = 1,
        countries = emptyList(),
        lastName = "",
        firstName = "",
        nationality = "",
        idType = 2,
        idNumber = "",
        idExpireDate = "",
        idLongTerm = false,
        birthday = "",
        gender = null,
        fieldErrors = emptyMap(),
        profileErrorCode = null,
        profileErrorMessage = null,
        savingProfile = false,
        frontUploadUrl = null,
        backUploadUrl = null,
        frontImageUrl = null,
        backImageUrl = null,
        frontPreview = null,
        backPreview = null,
        capturingSide = null,
        uploadingSide = null,
        uploadProgress = 0,
        submitting = false,
        livenessLink = null,
        livenessExpireAt = null,
        awaitingLiveness = false,
        polling = false,
        pollCount = 0,
        livenessStatus = null,
        livenessRequestId = null,
        livenessWebOpen = false,
        snapshot = null,
        draftPromptVisible = false,
        imageRefreshed = false,
        imageRefreshCount = 0,
    ),
    scope,
    dispatchers,
) {

    // Starts loadKycLambda through consume as soon as the store is built, without going through
    // the Load intent, so isLoading stays false and the Load guard in applyEffect is not involved.
    init {
        consume { loadKycLambda(this) }
    }

    // Each Throwable passed here becomes a LoadFailed intent, whose reducer branch resets the busy
    // flags so no spinner is left running, and whose effect shows an S0001 error.
    override fun onError(cause: Throwable) {
        sendAction(LoadFailed)
    }

    // Starts nothing itself. A branch that rejects an intent returns the same state, so
    // applyEffect's old-versus-new checks see no transition and do nothing.
    public override fun reduce(state: KycState, intent: KycIntent): KycState =
        when (intent) {
            is LoadIntent -> when (intent) {
                // A second Load while one is in flight leaves isLoading true, so applyEffect sees
                // no false-to-true change and does not start submitKycLambda again.
                Load ->
                    if (!state.isLoading) {
                        state.copy(isLoading = true, errorCode = null, errorMessage = null)
                    } else {
                        state
                    }

                is OverviewLoaded -> when (val result = intent.result) {
                    is Success -> {
                        val overview = result.value
                        val profile = overview.poiDraft
                        val status = overview.status
                        // reapplying survives a reload only while the server still reports
                        // REJECTED; any other status clears it.
                        val reapplying = state.reapplying && status == KycStatus.REJECTED
                        // The first status value resumes the form, the second one shows the submitted step
                        val step = when (status.ordinal) {
                            // With the status at ordinal 0, a user already on step 3 who, per
                            // hasIdImages, has ID images stays on review. Otherwise the server's
                            // currentStep picks between step 2 and step 1. Any ordinal beyond 1
                            // leaves the step as it was.
                            0 -> when {
                                state.step == 3 && state.hasIdImages() -> 3
                                overview.currentStep == KycStep.STEP_2_ID_IMAGE -> 2
                                else -> 1
                            }

                            1 -> 4
                            else -> state.step
                        }
                        val images = overview.idImages
                        // Local data: URIs of the saved snapshot win over the server's image URLs
                        val snapshot = state.snapshot?.let { saved ->
                            val front = saved.frontSource?.takeIf { it.startsWith("data:") }
                                ?: images?.frontUrl
                                ?: saved.frontSource
                            // For example, a saved back source starting with data: is kept even
                            // when the server sends a URL. Any other saved source yields to
                            // images.backUrl and survives only when that is null.
                            val back = saved.backSource?.takeIf { it.startsWith("data:") }
                                ?: images?.backUrl
                                ?: saved.backSource
                            saved.copy(frontSource = front, backSource = back)
                        }
                        // Each profile field falls back to the value already in state when the
                        // draft or that field is null, so a reload without a draft keeps what the
                        // user typed. This branch can set idLongTerm from the sentinel expiry that
                        // IdLongTermChanged writes, but never clears it.
                        state.copy(
                            isLoading = false,
                            errorCode = null,
                            errorMessage = null,
                            status = status,
                            statusDetail = overview.rejectReason,
                            reapplying = reapplying,
                            step = step,
                            lastName = profile?.lastName ?: state.lastName,
                            firstName = profile?.firstName ?: state.firstName,
                            nationality = profile?.nationality ?: state.nationality,
                            idType = profile?.idType ?: state.idType,
                            idNumber = profile?.idNumber ?: state.idNumber,
                            idExpireDate = profile?.idExpireDate ?: state.idExpireDate,
                            idLongTerm = profile?.idExpireDate == "2099-12-31" || state.idLongTerm,
                            birthday = profile?.birthday ?: state.birthday,
                            gender = profile?.gender ?: state.gender,
                            frontImageUrl = images?.frontUrl ?: state.frontImageUrl,
                            backImageUrl = images?.backUrl ?: state.backImageUrl,
                            livenessLink = overview.livenessLink ?: state.livenessLink,
                            livenessExpireAt = overview.livenessExpireAt ?: state.livenessExpireAt,
                            snapshot = snapshot,
                        )
                    }

                    is Failure -> state.copy(
                        isLoading = false,
                        errorCode = ErrorUtils.errorCode(result.error) ?: "S0001",
                        errorMessage = ErrorUtils.errorMessage(result.error),
                    )
                }

                is CountriesLoaded -> state.copy(
                    countries = intent.countries
                        .filter { KycPatterns.COUNTRY_CODE.matches(it.code) }
                        .distinctBy { it.code },
                )

                // Refresh always drops the web flag. It re-arms liveness waiting only for a
                // SUBMITTED application that is neither polling nor waiting, and whose liveness
                // status is absent or non-terminal.
                Refresh -> {
                    val refreshed = state.copy(livenessWebOpen = false)
                    val liveness = refreshed.livenessStatus
                    if (refreshed.status == KycStatus.SUBMITTED && !refreshed.polling &&
                        (liveness == null || !liveness.isTerminal()) && !refreshed.awaitingLiveness
                    ) {
                        // One poll short of the limit: leaves room for a single status check
                        refreshed.copy(awaitingLiveness = true, pollCount = 299)
                    } else {
                        refreshed
                    }
                }

                // Before any status has loaded, the code is forced to S0001 and the message
                // cleared; after that, the earlier code and message are kept. Resetting isLoading
                // lets the next Load start a request.
                LoadFailed -> state.copy(
                    isLoading = false,
                    errorCode = if (state.status != null) state.errorCode else "S0001",
                    errorMessage = if (state.status == null) null else state.errorMessage,
                    savingProfile = false,
                    capturingSide = null,
                    uploadingSide = null,
                    uploadProgress = 0,
                    submitting = false,
                    polling = false,
                    livenessWebOpen = false,
                )
            }

            is FormIntent -> reduceFormInput(state, intent)

            is CaptureIntent -> when (intent) {
                is CaptureRequested ->
                    if (state.isEditable() && state.capturingSide == null && state.uploadingSide == null) {
                        // One capture at a time, none during an upload, and only while isEditable
                        // holds. applyEffect starts the capture when capturingSide moves from null
                        // to this side.
                        state.copy(capturingSide = intent.side)
                    } else {
                        state
                    }

                is CaptureFinished ->
                    if (state.capturingSide == intent.side) state.copy(capturingSide = null) else state

                is UploadImage ->
                    if (state.isEditable() && state.uploadingSide == null) {
                        // A new upload clears that side's earlier upload and image URLs and sets
                        // progress to 0. It also re-arms the single image refresh that
                        // ImageLoadFailed allows.
                        when (intent.side) {
                            CaptureSide.FRONT -> state.copy(
                                frontUploadUrl = null,
                                frontImageUrl = null,
                                uploadingSide = intent.side,
                                uploadProgress = 0,
                                imageRefreshed = false,
                            )

                            CaptureSide.BACK -> state.copy(
                                backUploadUrl = null,
                                backImageUrl = null,
                                uploadingSide = intent.side,
                                uploadProgress = 0,
                                imageRefreshed = false,
                            )
                        }
                    } else {
                        state
                    }

                is PreviewReady -> when (intent.side) {
                    CaptureSide.FRONT -> state.copy(frontPreview = intent.preview)
                    CaptureSide.BACK -> state.copy(backPreview = intent.preview)
                }

                is UploadProgressed ->
                    if (state.uploadingSide == intent.side) {
                        // Updates for a side other than the uploading one are dropped. Percent is
                        // clamped, so 120 becomes 100 and -5 becomes 0. Done stores the anchor as
                        // that side's upload URL; Failed only ends the upload, and applyEffect
                        // shows the error.
                        when (val upload = intent.state) {
                            is UploadProgress -> state.copy(uploadProgress = upload.percent.coerceIn(0, 100))
                            is ImageUploaded -> {
                                val finished = state.copy(uploadingSide = null, uploadProgress = 0)
                                when (intent.side) {
                                    CaptureSide.FRONT -> finished.copy(frontUploadUrl = upload.anchor)
                                    CaptureSide.BACK -> finished.copy(backUploadUrl = upload.anchor)
                                }
                            }

                            is UploadFailed -> state.copy(uploadingSide = null, uploadProgress = 0)
                        }
                    } else {
                        state
                    }
            }

            is StepIntent -> reduceStepChange(state, intent)

            // Only the first image failure after an upload starts counts. imageRefreshed latches
            // true and imageRefreshCount grows by one. Later failures change nothing until
            // UploadImage resets the latch.
            ImageLoadFailed ->
                if (!state.imageRefreshed) {
                    state.copy(imageRefreshed = true, imageRefreshCount = state.imageRefreshCount + 1)
                } else {
                    state
                }

            is SubmitIntent -> when (intent) {
                // On a double tap, the second Submit finds submitting already true, so applyEffect
                // starts submitMediaEffect only once.
                Submit -> if (state.canSubmit()) state.copy(submitting = true) else state
                is Submitted -> when (val result = intent.result) {
                    is Success -> {
                        val submitted = result.value
                        val snapshot = state.toSnapshot()
                        // toSnapshot reads the state as it stood when the result arrived. The new
                        // status, step, link and expiry are what OpenLiveness, sent next by
                        // applyEffect, checks before it starts waiting.
                        state.copy(
                            status = KycStatus.SUBMITTED,
                            step = 4,
                            submitting = false,
                            livenessLink = submitted.livenessLink,
                            livenessExpireAt = submitted.livenessExpireAt,
                            snapshot = snapshot,
                        )
                    }

                    is Failure -> state.copy(submitting = false)
                }
            }

            is LivenessIntent -> reduceLiveness(state, intent)

            // Honoured only for REJECTED. It returns to step 1, drops the snapshot and hides the
            // draft prompt.
            Reapply ->
                if (state.status == KycStatus.REJECTED) {
                    state.copy(reapplying = true, step = 1, snapshot = null, draftPromptVisible = false)
                } else {
                    state
                }
        }

    // Gets the state before and after reduce handled the intent. Most branches act only on a
    // specific flag transition, so an intent the reducer ignored produces no side effect.
    override fun applyEffect(intent: KycIntent, oldState: KycState, newState: KycState) {
        when (intent) {
            is LoadIntent -> when (intent) {
                Load ->
                    if (!oldState.isLoading && newState.isLoading) consume { submitKycLambda(newState, this) }

                // Worked case: Refresh sets pollCount to 299. The Poll sent here raises it to 300
                // and polls once, and that result ends waiting because 300 is not below the limit.
                Refresh ->
                    if (newState.status == KycStatus.SUBMITTED && !oldState.awaitingLiveness &&
                        newState.awaitingLiveness && !newState.isLoading && !newState.polling
                    ) {
                        sendAction(Poll)
                    }

                LoadFailed -> sendEffect(ShowError("S0001", null))

                is OverviewLoaded ->
                    if (oldState.status != KycStatus.SUBMITTED && newState.status == KycStatus.SUBMITTED) {
                        // Tied to the first overview that reports SUBMITTED; later reloads that
                        // stay SUBMITTED do not reopen liveness.
                        sendAction(OpenLiveness)
                    }

                is CountriesLoaded -> Unit
            }

            is FormIntent -> when (intent) {
                // Only runs when reduceFormInput set savingProfile, which needs canSaveProfile and
                // an empty validation map.
                SaveProfile ->
                    if (!oldState.savingProfile && newState.savingProfile) {
                        consume { submitProfileEffect(newState, this) }
                    }

                is ProfileSaved -> {
                    // Only failures need work here, since success already moved to step 2 in
                    // reduceFormInput. The reducer also copies the code into profileErrorCode.
                    val result = intent.result
                    if (result is Failure) {
                        showError(ErrorUtils.errorCode(result.error), ErrorUtils.errorMessage(result.error))
                    }
                }

                is FieldInput -> Unit
            }

            is CaptureIntent -> when (intent) {
                is CaptureRequested ->
                    if (oldState.capturingSide == null && newState.capturingSide == intent.side) {
                        consume { captureOutcomeEffect(this, intent) }
                    }

                is CaptureFinished -> when (val captured = intent.result) {
                    is CapturedImage ->
                        if (oldState.capturingSide == intent.side) {
                            // Bytes are forwarded only if this side was still capturing, so a late
                            // result for a finished side is dropped.
                            sendAction(UploadImage(intent.side, captured.bytes))
                        }

                    // An abandoned capture stays silent; a capture that could not run shows a
                    // toast.
                    CaptureCancelled -> Unit
                    CaptureUnavailable -> sendEffect(Toast("kyc.capture.unavailable"))
                }

                is UploadImage ->
                    if (oldState.uploadingSide == null && newState.uploadingSide == intent.side) {
                        // Both effects start together for the new upload. uploadingSide stays set
                        // until an UploadProgressed with Done or Failed for the same side clears
                        // it.
                        consume { uploadSourceEffect(this, intent) }
                        consume { uploadImageEffect(this, intent) }
                    }

                is PreviewReady -> Unit

                is UploadProgressed -> {
                    // A failure with no error code gets a generic toast. One with a code goes
                    // through showError, which may also reload.
                    val upload = intent.state
                    if (upload is UploadFailed) {
                        val code = ErrorUtils.errorCode(upload.e)
                        if (code == null) {
                            sendEffect(Toast("kyc.upload.failed"))
                        } else {
                            showError(code, ErrorUtils.errorMessage(upload.e))
                        }
                    }
                }
            }

            is SubmitIntent -> when (intent) {
                Submit ->
                    if (!oldState.submitting && newState.submitting) consume { submitMediaEffect(newState, this) }

                is Submitted -> when (val result = intent.result) {
                    is Success -> {
                        // The toast comes first. OpenLiveness is then accepted by the reducer only
                        // if the response carried a liveness link.
                        sendEffect(Toast("kyc.toast.submitted"))
                        sendAction(OpenLiveness)
                    }

                    is Failure -> showError(ErrorUtils.errorCode(result.error), ErrorUtils.errorMessage(result.error))
                }
            }

            is LivenessIntent -> when (intent) {
                // Acts only when reduceLiveness has just set awaitingLiveness. A missing link, or
                // an expiry at or before the clock's current time, closes the flow at once; an
                // expired link also shows a toast and requests Load.
                OpenLiveness ->
                    if (!oldState.awaitingLiveness && newState.awaitingLiveness) {
                        val link = newState.livenessLink
                        if (link == null) {
                            sendAction(LivenessClosed)
                            return
                        }
                        val expireAt = newState.livenessExpireAt
                        if (expireAt != null && clock.currentEpochMillis() >= expireAt) {
                            sendAction(LivenessClosed)
                            sendEffect(Toast("kyc.liveness.expired"))
                            sendAction(Load)
                            return
                        }
                        // Clearing the holder first lets the compareAndSet on the first
                        // non-NOT_SUBMITTED poll result store this session's id.
                        livenessSdk.activeRequest.value = null
                        val requestId = generateUuid()
                        val spec = WebContentSpec(
                            url = link,
                            sessionId = requestId,
                            allowedOrigins = normalizeOrigins(link),
                            cameraOrigins = normalizeOrigins(link),
                            securityProfile = SecurityLevel.SECURE,
                            title = LocalizedStrings.text("kyc.title"),
                        )
                        // LivenessLaunched records requestId and livenessWebOpen before
                        // navigating, so a later LivenessReturned can be matched against it. Poll
                        // then starts the status loop while the page is open.
                        sendAction(LivenessLaunched(requestId))
                        sendEffect(Navigate(Route.Web(spec)))
                        sendAction(Poll)
                    }

                LivenessClosed -> Unit

                // Starts applyCardStep only when the Poll reducer set polling. That needs
                // awaitingLiveness, a non-terminal status and fewer than 300 polls so far.
                Poll ->
                    if (!oldState.polling && newState.polling) consume { applyCardStep(this) }

                is PollResult -> {
                    val liveness = when (val result = intent.result) {
                        is Success -> result.value
                        is Failure -> null
                    }
                    val oldStatus = oldState.livenessStatus
                    val newStatus = newState.livenessStatus
                    // The first time the status moves off null or NOT_SUBMITTED, the session id is
                    // stored in the holder, but only if no id is already there.
                    if ((oldStatus == null || oldStatus == LivenessStatus.NOT_SUBMITTED) &&
                        newStatus != null && newStatus != LivenessStatus.NOT_SUBMITTED
                    ) {
                        val requestId = newState.livenessRequestId
                        if (requestId != null) {
                            livenessSdk.activeRequest.compareAndSet(null, requestId)
                        }
                    }
                    // A newly terminal status ends the loop. PASSED also emits LivenessPassed, and
                    // every terminal status reloads the overview. The return skips starting
                    // another delayed poll.
                    if ((oldStatus == null || !oldStatus.isTerminal()) &&
                        newStatus != null && newStatus.isTerminal()
                    ) {
                        if (newStatus == LivenessStatus.PASSED) {
                            sendEffect(LivenessPassed)
                        }
                        sendAction(Load)
                        return
                    }
                    // While waiting continues, delayThenPostEffect is started. For example, after
                    // poll 300 the reducer has already cleared awaitingLiveness, so nothing
                    // starts; a failed poll at count 40 keeps waiting and starts it.
                    if (newState.awaitingLiveness) {
                        val status = liveness?.auditStatus
                        if (status != null && status.isTerminal()) {
                            return
                        }
                        if (newState.pollCount < 300) {
                            consume { delayThenPostEffect(this) }
                        }
                    }
                }

                is LivenessLaunched -> Unit

                is LivenessReturned ->
                    if (intent.requestId == oldState.livenessRequestId) sendAction(Load)
            }

            is StepIntent -> Unit
            Reapply -> Unit

            // Reloads once per latch, so a broken image URL causes a single overview refresh, not
            // a loop.
            ImageLoadFailed ->
                if (!oldState.imageRefreshed && newState.imageRefreshed) sendAction(Load)
        }
    }

    // A missing code falls back to S0001. A1047 is the one code that also requests Load after the
    // error effect.
    fun showError(code: String?, message: String?) {
        val resolved = code ?: "S0001"
        sendEffect(ShowError(resolved, message))
        if (resolved == "A1047") sendAction(Load)
    }

    // These reducers read only their parameters. JvmStatic exposes them to Java as static methods.
    companion object {

        @JvmStatic
        fun reduceLiveness(state: KycState, intent: LivenessIntent): KycState {
            when (intent) {
                // Needs SUBMITTED, a link and no wait already in progress, and a terminal liveness
                // status blocks reopening. Otherwise pollCount goes back to 0 and the old status
                // is forgotten, giving a fresh budget of 300 polls.
                OpenLiveness ->
                    if (state.status == KycStatus.SUBMITTED && state.livenessLink != null && !state.awaitingLiveness) {
                        val liveness = state.livenessStatus
                        if (liveness != null && liveness.isTerminal()) {
                            return state
                        }
                        return state.copy(
                            awaitingLiveness = true,
                            polling = false,
                            pollCount = 0,
                            livenessStatus = null,
                        )
                    }

                // Keeps pollCount and livenessStatus, so a terminal status still blocks a later
                // OpenLiveness.
                LivenessClosed -> return state.copy(
                    awaitingLiveness = false,
                    polling = false,
                    livenessRequestId = null,
                    livenessWebOpen = false,
                )

                is LivenessLaunched -> return state.copy(
                    livenessRequestId = intent.requestId,
                    livenessWebOpen = true,
                )

                is LivenessReturned -> return state

                // Example: pollCount 299 becomes 300 with polling true; at 300, a further Poll
                // falls through unchanged. A Poll while one is in flight, or while not waiting, is
                // ignored.
                Poll ->
                    if (state.awaitingLiveness && !state.polling) {
                        val liveness = state.livenessStatus
                        if (liveness != null && liveness.isTerminal()) {
                            return state
                        }
                        if (state.pollCount < 300) {
                            return state.copy(polling = true, pollCount = state.pollCount + 1)
                        }
                    }

                is PollResult -> {
                    // Results count only for a poll in flight; a result arriving after
                    // LivenessClosed cleared polling is ignored.
                    if (state.awaitingLiveness && state.polling) {
                        return when (val result = intent.result) {
                            is Success -> {
                                val liveness = result.value.auditStatus
                                // With a non-terminal status, waiting continues at pollCount 12
                                // but stops at 300.
                                val keepPolling = !liveness.isTerminal() && state.pollCount < 300
                                // Once liveness has passed, the stored snapshot shows the face check as
                                // done, so the old session is not offered again.
                                val snapshot = if (liveness == LivenessStatus.PASSED) {
                                    state.snapshot?.copy(faceCompleted = true)
                                } else {
                                    state.snapshot
                                }
                                state.copy(
                                    awaitingLiveness = keepPolling,
                                    polling = false,
                                    livenessStatus = liveness,
                                    snapshot = snapshot,
                                )
                            }

                            is Failure -> state.copy(awaitingLiveness = state.pollCount < 300, polling = false)
                        }
                    }
                    return state
                }
            }
            // Reached when the OpenLiveness or Poll guards fail.
            return state
        }

        /**
         * StepBack never goes below 1, so step 1 stays 1 and step 4 becomes 3. Review needs
         * canReview, and the profile and ID image steps need isEditable. The draft prompt opens
         * only while a snapshot exists.
         */
        @JvmStatic
        fun reduceStepChange(state: KycState, intent: StepIntent): KycState = when (intent) {
            StepBack -> state.copy(step = (state.step - 1).coerceAtLeast(1))
            ToReviewStep -> if (state.canReview()) state.copy(step = 3) else state
            ToProfileStep -> if (state.isEditable()) state.copy(step = 1) else state
            ToIdImageStep -> if (state.isEditable()) state.copy(step = 2) else state
            ShowDraftPrompt -> if (state.snapshot != null) state.copy(draftPromptVisible = true) else state
            DismissDraftPrompt -> state.copy(draftPromptVisible = false)
        }

        /**
         * Nationality, ID type and gender accept only known codes and otherwise keep the old
         * value. The name, expiry and birthday edits also drop that field's entry from
         * fieldErrors.
         */
        @JvmStatic
        fun reduceFormInput(state: KycState, intent: FormIntent): KycState = when (intent) {
            is FieldInput -> {
                val updated = when (intent) {
                    is LastNameChanged -> state.copy(
                        lastName = intent.value,
                        fieldErrors = state.fieldErrors - "lastName",
                    )

                    is FirstNameChanged -> state.copy(
                        firstName = intent.value,
                        fieldErrors = state.fieldErrors - "firstName",
                    )

                    is NationalityChanged ->
                        if (state.countries.any { it.code == intent.value }) {
                            state.copy(nationality = intent.value)
                        } else {
                            state
                        }

                    is IdTypeChanged ->
                        if (KycRules.allCodes.contains(intent.value)) state.copy(idType = intent.value) else state

                    is GenderChanged ->
                        if (KycRules.basicCodes.contains(intent.value)) state.copy(gender = intent.value) else state

                    // Only ASCII letters and digits are kept
                    is IdNumberChanged -> state.copy(
                        idNumber = intent.value.filter { it in '0'..'9' || it in 'A'..'Z' || it in 'a'..'z' },
                    )

                    is IdExpireChanged -> state.copy(
                        idExpireDate = intent.value,
                        idLongTerm = false,
                        fieldErrors = state.fieldErrors - "idExpireDate",
                    )

                    is IdLongTermChanged -> state.copy(
                        idExpireDate = if (intent.enabled) "2099-12-31" else "",
                        idLongTerm = intent.enabled,
                        fieldErrors = state.fieldErrors - "idExpireDate",
                    )

                    is BirthdayChanged -> state.copy(
                        birthday = intent.value,
                        fieldErrors = state.fieldErrors - "birthday",
                    )
                }
                // Applies even when the new value was rejected above, so any edit attempt clears
                // the server-side profile error.
                updated.copy(profileErrorCode = null, profileErrorMessage = null)
            }

            // Runs only when canSaveProfile allows. Blank fields are not flagged here. Names are
            // trimmed only for the NAME check and stay untrimmed in state, and dates must match
            // DATE as typed.
            SaveProfile ->
                if (!state.canSaveProfile()) {
                    state
                } else {
                    val errors = buildMap<String, String> {
                        if (!state.lastName.isBlank() && !KycPatterns.NAME.matches(state.lastName.trim())) {
                            put("lastName", "kyc.error.nameEnglish")
                        }
                        if (!state.firstName.isBlank() && !KycPatterns.NAME.matches(state.firstName.trim())) {
                            put("firstName", "kyc.error.nameEnglish")
                        }
                        if (!state.idExpireDate.isBlank() && !KycPatterns.DATE.matches(state.idExpireDate)) {
                            put("idExpireDate", "kyc.error.dateFormat")
                        }
                        if (!state.birthday.isBlank() && !KycPatterns.DATE.matches(state.birthday)) {
                            put("birthday", "kyc.error.dateFormat")
                        }
                    }
                    // Only a clean run sets savingProfile, which applyEffect turns into the save
                    // request. When there are errors, the new map replaces every earlier field
                    // error.
                    if (errors.isEmpty()) {
                        state.copy(
                            fieldErrors = emptyMap(),
                            profileErrorCode = null,
                            profileErrorMessage = null,
                            savingProfile = true,
                        )
                    } else {
                        state.copy(
                            fieldErrors = errors,
                            profileErrorCode = null,
                            profileErrorMessage = null,
                        )
                    }
                }

            is ProfileSaved -> when (val result = intent.result) {
                is Success -> state.copy(step = 2, savingProfile = false)
                is Failure -> state.copy(
                    profileErrorCode = ErrorUtils.errorCode(result.error) ?: "S0001",
                    profileErrorMessage = ErrorUtils.errorMessage(result.error),
                    savingProfile = false,
                )
            }
        }
    }
}
