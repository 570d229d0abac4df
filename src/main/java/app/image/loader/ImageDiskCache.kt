package app.image.loader

import app.kyc.api.KycHttpService
import app.model.AppDispatchers

/** Saves the KYC profile draft for KycStore (see UpdateRequestContinuation). */
class ImageDiskCache(val api: KycHttpService, val dispatchers: AppDispatchers)
