package app.kyc

 /**
  * Data-class equality compares requestId, so openings with the same id are equal.
  */
 data class LivenessOpened(val requestId: String) : LivenessIntent
