// Backend stand-in (not part of the app): identity verification (KYC). A submission waits for
// the liveness check on this server's page and then for a tester's decision under /stand-in/kyc;
// nothing is approved by itself. See BackendServer.kt.
package server

import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.request.receiveMultipart
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import io.ktor.utils.io.toByteArray
import java.time.LocalDate
import kotlinx.serialization.json.JsonObject

private val DRAFT_KEYS = listOf("lastName", "firstName", "nationality", "idType", "idNumber", "birthday", "idExpireDate", "gender")
private val REQUIRED = DRAFT_KEYS.take(6)
private val NAME = Regex("[\\p{L} .'-]{1,50}")

private fun date(value: String, code: String): LocalDate =
    runCatching { LocalDate.parse(value) }.getOrNull() ?: throw ApiError(code, "Date must be yyyy-MM-dd")

/** The field checks behind the app's inline KYC errors. */
private fun checkDraft(d: Body) {
    listOf("lastName", "firstName").forEach { k -> d.opt(k)?.let { if (!NAME.matches(it)) throw ApiError("A1041", "$k format") } }
    d.opt("nationality")?.let { if (!Regex("[A-Z]{2}").matches(it)) throw ApiError("A1042", "Unknown country") }
    d.optInt("idType")?.let { if (it !in 1..4) throw ApiError("A1043", "Unknown ID type") }
    d.opt("idNumber")?.let { if (!Regex("[A-Za-z0-9-]{4,30}").matches(it)) throw ApiError("A1044", "ID number format") }
    d.opt("birthday")?.let { if (!date(it, "A1046").isBefore(LocalDate.now())) throw ApiError("A1046", "Birth date in the future") }
    d.opt("idExpireDate")?.let { if (!date(it, "A1045").isAfter(LocalDate.now())) throw ApiError("A1045", "ID expired") }
    d.optInt("gender")?.let { if (it !in 1..2) throw ApiError("A1007", "Unknown gender") }
}

private fun editable(k: Kyc) {
    if (k.status != "UNSUBMITTED" && k.status != "REJECTED") throw ApiError("A1047", "Already submitted")
}

private fun newLivenessLink(u: User) {
    u.kyc.livenessLink = "${Store.baseUrl}/kyc/liveness/${Store.link("liveness", u, null, 1800)}"
    u.kyc.livenessExpireAt = now() + 1800 * 1000L
}

fun Route.kycRoutes() {
    api("/client/kyc/overview") {
        val u = me
        val k = u.kyc
        // A link that ran out before the check was done is replaced on the next load.
        if (k.status == "SUBMITTED" && k.liveness != "PASSED" && now() > (k.livenessExpireAt ?: 0)) newLivenessLink(u)
        val draft = Body(k.draft)
        val images = if (k.front == null && k.back == null) null else mapOf(
            "frontUrl" to k.front?.let { "${Store.baseUrl}/kyc/image/${Store.link("front", u, null, 600)}" },
            "backUrl" to k.back?.let { "${Store.baseUrl}/kyc/image/${Store.link("back", u, null, 600)}" },
            "expiresInSeconds" to 600,
        )
        mapOf(
            "kycStatus" to k.status,
            "currentStep" to if (k.status == "UNSUBMITTED" && REQUIRED.all { draft.opt(it) != null }) "STEP_2_ID_IMAGE" else null,
            "poiDraft" to k.draft.takeIf { it.isNotEmpty() }, "idImages" to images,
            "livenessLink" to k.livenessLink.takeIf { k.status == "SUBMITTED" },
            "livenessExpireAt" to k.livenessExpireAt.takeIf { k.status == "SUBMITTED" }, "rejectReason" to k.rejectReason,
        )
    }

    api("/client/kyc/status") { mapOf("kycStatus" to me.kyc.status) }

    api("/client/kyc/liveness/status") {
        val status = me.kyc.liveness
        val passed = status == "PASSED"
        mapOf(
            "auditStatus" to status, "auditStatusCode" to if (passed) 1 else 0,
            "description" to if (passed) "Liveness check passed" else "Liveness check not done yet",
        )
    }

    api("/client/kyc/poi/draft") {
        val k = me.kyc
        editable(k)
        checkDraft(b)
        k.draft = JsonObject(b.o.filterKeys { it in DRAFT_KEYS })
        null
    }

    post("/client/kyc/poi/id-image") {
        var type: String? = null
        var mime: String? = null
        var bytes: ByteArray? = null
        call.receiveMultipart(formFieldLimit = 32L * 1024 * 1024).forEachPart { part ->
            when (part) {
                is PartData.FormItem -> if (part.name == "imageType") type = part.value
                is PartData.FileItem -> {
                    mime = part.contentType?.withoutParameters()?.toString()
                    bytes = part.provider().toByteArray()
                }
                else -> Unit
            }
            part.dispose()
        }
        call.answer(JsonObject(emptyMap())) {
            val k = me.kyc
            editable(k)
            val image = bytes ?: throw ApiError("A1007", "No image part")
            if (mime != "image/jpeg") throw ApiError("A1049", "Only image/jpeg is accepted")
            if (image.size > 10 * 1024 * 1024) throw ApiError("A1050", "Image larger than 10 MiB")
            if (image.size < 3 || image[0] != 0xFF.toByte() || image[1] != 0xD8.toByte()) throw ApiError("A1073", "Not a JPEG image")
            when (type) {
                "FRONT" -> k.front = image
                "BACK" -> k.back = image
                else -> throw ApiError("A1007", "imageType must be FRONT or BACK")
            }
            null
        }
    }

    api("/client/kyc/submit") {
        val u = me
        val k = u.kyc
        editable(k)
        val draft = Body(k.draft)
        REQUIRED.forEach { if (draft.opt(it) == null) throw ApiError("A1007", "$it is missing from the profile") }
        if (k.front == null || k.back == null) throw ApiError("A1007", "Both ID images are needed")
        k.status = "SUBMITTED"
        k.liveness = "NOT_SUBMITTED"
        k.rejectReason = null
        newLivenessLink(u)
        println("[kyc] ${u.email} submitted; liveness check at ${k.livenessLink}")
        mapOf("livenessLink" to k.livenessLink, "expireAt" to k.livenessExpireAt)
    }
}
