package app.kyc

/** Everything KycStore reacts to, grouped as its reducer takes them. */
sealed interface KycIntent

sealed interface LoadIntent : KycIntent

sealed interface FormIntent : KycIntent

/** An edit of one profile field. */
sealed interface FieldInput : FormIntent

sealed interface CaptureIntent : KycIntent

sealed interface StepIntent : KycIntent

sealed interface SubmitIntent : KycIntent

sealed interface LivenessIntent : KycIntent

/** Loads the country list when none is known yet, then the overview. */
data object Load : LoadIntent

/** The page came back to the front; the liveness status is checked once more if it is awaited. */
data object Refresh : LoadIntent

/** A task failed unexpectedly; every busy flag is reset. */
data object LoadFailed : LoadIntent

data object SaveProfile : FormIntent

data object StepBack : StepIntent

data object ToProfileStep : StepIntent

data object ToIdImageStep : StepIntent

data object ToReviewStep : StepIntent

data object ShowDraftPrompt : StepIntent

data object DismissDraftPrompt : StepIntent

/** A shown ID image could not be loaded; its expired URL is fetched anew once. */
data object ImageLoadFailed : KycIntent

data object Submit : SubmitIntent

data object OpenLiveness : LivenessIntent

data object LivenessClosed : LivenessIntent

/** Asks the server for the liveness status once. */
data object Poll : LivenessIntent

/** Starts the profile again after a rejection. */
data object Reapply : KycIntent
