package app.image.loader

import kyc.UploadParams

/** Holds what KycStore's ID image uploads need (see kyc.IdImageUploadCoroutine). */
class ImageUploader(val uploadParams: UploadParams)
