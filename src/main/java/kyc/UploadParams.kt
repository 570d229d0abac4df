package kyc

import app.config3.NetworkConfig
import app.kyc2.CaptureTarget
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

/** The client and timeouts of the ID image upload, and its multipart body. */
class UploadParams(val httpClient: HttpClient, val networkConfig: NetworkConfig) {
    /** The form field imageType (FRONT or BACK) and the JPEG as the file part. */
    fun idImageBody(imageType: CaptureTarget, bytes: ByteArray) = MultiPartFormDataContent(
        formData {
            append("imageType", imageType.name)
            append("file", bytes, Headers.build {
                append(HttpHeaders.ContentType, "image/jpeg")
                append(HttpHeaders.ContentDisposition, "filename=\"${imageType.name.lowercase()}.jpg\"")
            })
        },
    )
}
