package app.kyc

import app.network.result.Result

 /**
  * Carries whatever loadAll returned in applyCardStep, with no filtering.
  */
 data class LivenessProgressed(val r: Result) : KycAction
