// Backend stand-in (not part of the app): accounts, sessions, codes and challenges, pay password,
// e-mail change, devices, language and the about info. See BackendServer.kt.
package server

import io.ktor.server.routing.Route

private val USER_SCENES = setOf("DEACTIVATION", "CHANGE_EMAIL_OLD", "CHANGE_EMAIL_NEW", "RESET_PAY_PASSWORD")
private val PAY_SCENES = setOf("VIEW_CARD", "FREEZE_CARD", "UNFREEZE_CARD")
private val LANGUAGES = setOf("zh-CN", "zh-HK", "en-US")

/** LoginResponseDto; RegisterCompleteResponseDto adds the [userId]. */
fun loginJson(u: User, s: Session, userId: String? = null) = mapOf(
    "token" to s.token, "tokenName" to TOKEN_NAME, "userId" to userId, "uid" to u.uid, "email" to u.email,
    "hasPayPassword" to (u.payPassword != null), "language" to u.language, "region" to "", "poiStatus" to u.kyc.status,
)

/** Checks a pay password; five wrong ones in a row lock it for 30 minutes. */
fun checkPayPassword(u: User, payPassword: String) {
    if (u.payPassword == null) throw ApiError("A1015", "Pay password not set")
    if (now() < u.payLockedUntil) throw ApiError("A1020", "Pay password locked; try again later")
    if (!Store.matches(payPassword, u.payPassword)) {
        if (++u.payFailures >= 5) {
            u.payFailures = 0
            u.payLockedUntil = now() + 30 * 60 * 1000L
            throw ApiError("A1020", "Pay password locked; try again later")
        }
        throw ApiError("A1019", "Wrong pay password")
    }
    u.payFailures = 0
}

fun newPayPassword(cipherText: String): String =
    secret(cipherText).takeIf { Regex("\\d{6}").matches(it) } ?: throw ApiError("A1016", "Pay password must be 6 digits")

fun Route.authRoutes() {
    apiGet("/client/crypto/public-key") {
        mapOf(
            "keyId" to Keys.keyId, "publicKey" to Keys.pem, "algorithm" to "RSA-OAEP-SHA256",
            "hashAlgorithm" to "SHA-256", "mgf1Hash" to "SHA-256", "keySize" to 2048,
            "maxPlaintextBytes" to 190, "cachedSeconds" to 1500,
        )
    }

    api("/client/auth/register/send-code") {
        val email = email(b.str("email"))
        if (Store.userByEmail(email) != null) throw ApiError("A1009", "E-mail already registered")
        Store.sendCode("REGISTER", email)
    }

    api("/client/auth/verify-code") {
        val scene = b.str("scene")
        val userId = if (scene in USER_SCENES) me.userId else null
        val address = when (scene) {
            "REGISTER", "RESET_PASSWORD", "CHANGE_EMAIL_NEW" -> email(b.str("email"))
            in USER_SCENES -> me.email
            else -> throw ApiError("A1007", "Unknown scene $scene")
        }
        Store.checkCode(scene, address, code(b.str("code")))
        mapOf("challenge" to Store.challenge(scene, address, userId))
    }

    api("/client/auth/register/complete") {
        val email = email(b.str("email"))
        val password = secret(b.str("password"))
        b.str("protocolVersion")
        if (!b.bool("protocolAgreed")) throw ApiError("A1010", "The user agreement must be accepted")
        checkPasswordRule(password)
        if (Store.userByEmail(email) != null) throw ApiError("A1009", "E-mail already registered")
        Store.useChallenge(b.str("challenge"), "REGISTER", email, null)
        val u = Store.createUser(email, password)
        println("[account] registered ${u.email} uid ${u.uid}")
        loginJson(u, Store.login(u), u.userId)
    }

    api("/client/auth/login") {
        val email = email(b.str("email"))
        val password = secret(b.str("password"))
        val u = Store.userByEmail(email) ?: throw ApiError("A1001", "Wrong e-mail or password")
        if (now() < u.loginLockedUntil) throw ApiError("A1022", "Too many failed log-ins; try again later")
        if (!Store.matches(password, u.password)) {
            if (++u.loginFailures >= 5) {
                u.loginFailures = 0
                u.loginLockedUntil = now() + 15 * 60 * 1000L
                throw ApiError("A1022", "Too many failed log-ins; try again later")
            }
            throw ApiError("A1001", "Wrong e-mail or password")
        }
        u.loginFailures = 0
        if (u.deactivated) throw ApiError("A1054", "Account deactivated")
        loginJson(u, Store.login(u))
    }

    apiGet("/client/auth/me") {
        val u = me
        mapOf(
            "userId" to u.userId, "uid" to u.uid, "email" to u.email, "emailVerified" to true, "region" to "",
            "language" to u.language, "status" to 1, "poiStatus" to u.kyc.status, "createdAt" to u.createdAt,
            "hasPayPassword" to (u.payPassword != null),
        )
    }

    api("/client/auth/logout") {
        me
        Store.sessions.remove(token)
        null
    }

    api("/client/auth/forgot-password/send-code") {
        val email = email(b.str("email"))
        // Like a real backend it does not tell whether the address has an account.
        if (Store.userByEmail(email)?.takeIf { !it.deactivated } != null) return@api Store.sendCode("RESET_PASSWORD", email)
        println("[mail] no account for $email: no code sent")
        mapOf("resendAfterSeconds" to RESEND_AFTER, "expireInSeconds" to CODE_TTL)
    }

    api("/client/auth/forgot-password/reset") {
        val email = email(b.str("email"))
        val password = secret(b.str("newPassword"))
        checkPasswordRule(password)
        Store.useChallenge(b.str("challenge"), "RESET_PASSWORD", email, null)
        val u = Store.userByEmail(email) ?: throw ApiError("A1060", "Challenge invalid")
        u.password = Store.hash(password)
        u.loginLockedUntil = 0
        Store.endSessions(u, "KICK_OUT")
        null
    }

    api("/client/auth/password/change") {
        val u = me
        val old = secret(b.str("oldPassword"))
        val new = secret(b.str("newPassword"))
        if (!Store.matches(old, u.password)) throw ApiError("A1001", "Wrong password")
        checkPasswordRule(new)
        if (old == new) throw ApiError("A1052", "The new password is the old one")
        u.password = Store.hash(new)
        Store.endSessions(u, "KICK_OUT")
        null
    }

    api("/client/auth/deactivation/send-code") { Store.sendCode("DEACTIVATION", me.email) }

    api("/client/auth/deactivation") {
        val u = me
        if (!Store.matches(secret(b.str("password")), u.password)) throw ApiError("A1001", "Wrong password")
        Store.useChallenge(b.str("challenge"), "DEACTIVATION", u.email, u.userId)
        u.deactivated = true
        Store.endSessions(u, "KICK_OUT")
        Store.devices.values.removeIf { it.user == u }
        println("[account] ${u.email} deactivated (${b.opt("reason") ?: "no reason given"})")
        null
    }

    api("/client/pay-password/set") {
        val u = me
        if (u.payPassword != null) throw ApiError("A1014", "Pay password already set")
        u.payPassword = Store.hash(newPayPassword(b.str("payPassword")))
        null
    }

    api("/client/pay-password/verify") {
        val u = me
        val scene = b.str("scene").takeIf { it in PAY_SCENES } ?: throw ApiError("A1007", "Unknown scene")
        val cardId = b.opt("cardId")?.also { card(u, it) }
        checkPayPassword(u, secret(b.str("payPassword")))
        mapOf("challenge" to Store.challenge(scene, u.userId, u.userId, cardId))
    }

    api("/client/pay-password/send-reset-code") { Store.sendCode("RESET_PAY_PASSWORD", me.email) }

    api("/client/pay-password/change-by-email") {
        val u = me
        val pay = newPayPassword(b.str("newPayPassword"))
        Store.useChallenge(b.str("challenge"), "RESET_PAY_PASSWORD", u.email, u.userId)
        u.payPassword = Store.hash(pay)
        u.payLockedUntil = 0
        null
    }

    api("/client/pay-password/change-by-old") {
        val u = me
        val old = secret(b.str("oldPayPassword"))
        val new = newPayPassword(b.str("newPayPassword"))
        checkPayPassword(u, old)
        if (old == new) throw ApiError("A1018", "The new pay password is the old one")
        u.payPassword = Store.hash(new)
        null
    }

    api("/client/email/send-old-code") { Store.sendCode("CHANGE_EMAIL_OLD", me.email) }

    api("/client/email/send-new-code") {
        val u = me
        val newEmail = email(b.str("newEmail"))
        if (newEmail == u.email) throw ApiError("A1021", "That is the current e-mail")
        if (Store.userByEmail(newEmail) != null) throw ApiError("A1009", "E-mail already registered")
        Store.useChallenge(b.opt("oldChallenge"), "CHANGE_EMAIL_OLD", u.email, u.userId, consume = false)
        Store.sendCode("CHANGE_EMAIL_NEW", newEmail)
    }

    api("/client/email/change") {
        val u = me
        val newEmail = email(b.str("newEmail"))
        if (Store.userByEmail(newEmail) != null) throw ApiError("A1009", "E-mail already registered")
        Store.useChallenge(b.str("newChallenge"), "CHANGE_EMAIL_NEW", newEmail, u.userId)
        Store.challenges.values.filter { it.userId == u.userId && it.scene == "CHANGE_EMAIL_OLD" }.forEach { it.used = true }
        println("[account] ${u.email} is now $newEmail")
        u.email = newEmail
        null
    }

    api("/client/device/register") {
        val u = me
        val fcmToken = b.opt("fcmToken")
        val deviceId = header("X-Device-Id") ?: fcmToken ?: "device-${u.userId}"
        Store.devices[deviceId] = Device(deviceId, u, fcmToken, b.bool("notificationsEnabled"))
        null
    }

    api("/client/device/unbind") {
        val deviceId = header("X-Device-Id")
        val fcmToken = header("X-Fcm-Token")
        Store.devices.values.removeIf {
            it.deviceId == deviceId || (fcmToken != null && it.fcmToken == fcmToken) ||
                (deviceId == null && fcmToken == null && it.user == me)
        }
        null
    }

    api("/client/user/language") {
        val u = me
        u.language = b.str("language").takeIf { it in LANGUAGES } ?: throw ApiError("A1007", "Unknown language")
        null
    }

    apiGet("/client/app/about") {
        val pages = "${Store.baseUrl}/pages"
        listOf(
            mapOf(
                "platform" to "ANDROID", "version" to Store.appVersion, "minSupportedVersion" to Store.minSupportedVersion,
                "updateUrl" to "$pages/download", "termsUrl" to "$pages/terms", "privacyUrl" to "$pages/privacy",
                "aboutUrl" to "$pages/about", "cardApplyAgreementUrl" to "$pages/card-agreement",
            ),
        )
    }
}
