package app.image.loader

import app.kyc.api.KycHttpService
import app.model.AppDispatchers

/** Fetches the liveness status for KycStore (see LoadAllContinuation). */
class ImageMemoryCache(val api: KycHttpService, val dispatchers: AppDispatchers)
