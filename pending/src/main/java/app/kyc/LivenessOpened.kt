package app.kyc

 /**
  * Data-class equality compares sessionId, so openings with the same id are equal.
  */
 data class LivenessOpened(val sessionId: String) : KycAction
