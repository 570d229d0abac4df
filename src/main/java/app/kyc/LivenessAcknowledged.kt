package app.kyc

 /**
  * Data-class equality compares requestId, so acknowledgements with the same id are equal.
  */
 data class LivenessAcknowledged(val requestId: String) : LivenessIntent
