package app.kyc

 /**
  * Data-class equality compares sessionId, so acknowledgements with the same id are equal.
  */
 data class LivenessAcknowledged(val sessionId: String) : KycAction
