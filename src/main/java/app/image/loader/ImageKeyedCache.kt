package app.image.loader

import app.kyc.api.KycHttpService
import app.model.AppDispatchers
import hashing.HashKeys

/** Submits the KYC documents for KycStore (see SubmitKycContinuation). */
class ImageKeyedCache(val api: KycHttpService, val hashKeys: HashKeys, val dispatchers: AppDispatchers)
