// Backend stand-in (not part of the app): the in-memory state of the stand-in for the app's
// backend, its RSA key pair, e-mail/SMS codes, one-time challenges and sessions. See BackendServer.kt.
package server

import java.math.BigDecimal
import java.security.GeneralSecurityException
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PSource
import kotlinx.serialization.json.JsonObject

/** A business error: answered as the envelope `{code, msg, success=false}`. */
class ApiError(val code: String, message: String) : Exception(message)

/** A missing or dead session: answered with HTTP 401 and `X-Auth-Reason: reason`. */
class Unauthorized(val reason: String) : Exception(reason)

fun now() = System.currentTimeMillis()

const val TOKEN_NAME = "satoken"
const val CODE_TTL = 300
const val RESEND_AFTER = 60
const val SESSION_TTL_MS = 30L * 24 * 3600 * 1000
const val CHALLENGE_TTL_MS = 10L * 60 * 1000
const val APPLY_STEP_SECONDS = 5L

/** The RSA-OAEP key pair made at start; the app encrypts its secrets with the public half. */
object Keys {
    private val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
    val keyId = "k" + Store.hex(8)
    val pem = "-----BEGIN PUBLIC KEY-----\n" +
        Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(pair.public.encoded) +
        "\n-----END PUBLIC KEY-----"

    /** RSA/ECB/OAEPPadding with SHA-256 and MGF1-SHA256, as app/crypto/RsaOaepEncryptor encrypts. */
    fun decrypt(base64: String): String {
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(
            Cipher.DECRYPT_MODE, pair.private,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT),
        )
        return cipher.doFinal(Base64.getDecoder().decode(base64.trim())).decodeToString()
    }
}

/**
 * A secret the app encrypted. The key id does not travel with it, so one that does not decrypt
 * with the current key was made with an old one (the stand-in restarted): A1023 makes the app
 * fetch the key again and retry once.
 */
fun secret(cipherText: String): String = try {
    Keys.decrypt(cipherText)
} catch (e: GeneralSecurityException) {
    throw ApiError("A1023", "The public key has changed; fetch it again")
} catch (e: IllegalArgumentException) {
    throw ApiError("A1023", "The secret is not readable with the current public key")
}

/** A code typed by the user: plain digits, or encrypted like the other secrets. */
fun code(value: String): String = if (value.all { it.isDigit() } && value.length <= 8) value else secret(value)

class User(val userId: String, val uid: String, var email: String, var password: String) {
    val createdAt = now()
    var language: String? = null
    var deactivated = false
    var loginFailures = 0
    var loginLockedUntil = 0L
    var payPassword: String? = null
    var payFailures = 0
    var payLockedUntil = 0L
    var holderId: String? = null
    val kyc = Kyc()
    val accountId = Store.id("W")
    val accounts = linkedMapOf("USDT" to CurrencyAccount(Store.id("CA"), "USDT"))
    val depositAddresses = HashMap<String, String>()
    val inviteCode = Store.hex(4).uppercase()
}

class CurrencyAccount(val id: String, val currency: String) {
    var total = BigDecimal("0.00")
    var frozen = BigDecimal("0.00")
    val available get() = total - frozen
}

class Session(val token: String, val userId: String) {
    val createdAt = now()
    var endedBy: String? = null
}

class SentCode(val scene: String, val address: String, val code: String, val note: String?) {
    val sentAt = now()
    val expiresAt = sentAt + CODE_TTL * 1000L
}

class Challenge(val scene: String, val subject: String, val userId: String?, val cardId: String?) {
    val expiresAt = now() + CHALLENGE_TTL_MS
    var used = false
}

class Kyc {
    var status = "UNSUBMITTED"
    var draft = JsonObject(emptyMap())
    var front: ByteArray? = null
    var back: ByteArray? = null
    var livenessLink: String? = null
    var livenessExpireAt: Long? = null
    var liveness = "NOT_SUBMITTED"
    var rejectReason: String? = null
}

class Product(
    val id: String, val name: String, val cardOrg: String, val bin: String, val cardType: Int,
    val issueFee: String, val monthlyFee: String, val feeRate: String,
)

class Card(val cardId: String, val user: User, val product: Product, val lastName: String?, val firstName: String?) {
    val channelCardId = "TV" + Store.hex(6)
    val pan = Store.luhn(product.bin + Store.digits(9))
    val cvv = Store.digits(3)
    val createdAt = now()
    val expiryMonth = "%02d".format(java.time.LocalDate.now().monthValue)
    val expiryYear = (java.time.LocalDate.now().year + 3).toString()
    var status = 1
    var updatedAt = createdAt
    val mask get() = "**** " + pan.takeLast(4)
}

class Application(val applyOrderId: String, val user: User, val product: Product, val request: JsonObject) {
    val applyTime = now()
    var status = 1
}

class Txn(
    val platformOrderId: String, val user: User, val type: Int, val direction: Int,
    val amount: BigDecimal, val currency: String, val channel: String, val status: Int,
) {
    val createTime = now()
    var cardId: String? = null
    var merchantName: String? = null
    var detail: Map<String, Any?> = emptyMap()
}

class Notification(
    val no: String, val user: User, val category: Int, val bizType: String, val title: String,
    val content: String, val bizRefType: String?, val bizRefId: String?, val extraJson: String?,
) {
    val createdAt = now()
    var readAt: Long? = null
}

class ThreeDs(
    val id: String, val card: Card, val merchantName: String, val txnAmount: BigDecimal,
    val txnCurrency: String, val usdtAmount: BigDecimal, val expireTime: Long,
) {
    val startTime = now()
    var finalStatus: Int? = null
}

class Device(val deviceId: String, val user: User, val fcmToken: String?, val notificationsEnabled: Boolean)

/** A page of this server that a token opens: a card's data, a liveness check, an ID image. */
class Link(val kind: String, val user: User, val ref: String?, val expiresAt: Long)

/** Everything the stand-in knows; every call runs while holding this object's lock. */
object Store {
    private val random = SecureRandom()
    private var seq = 100000L
    private val scheduler = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "stand-in").apply { isDaemon = true } }
    var baseUrl = "http://127.0.0.1:8080"
    /** The app version the about info names, and the lowest one it still supports. */
    var appVersion = "1.1.0"
    var minSupportedVersion = "1.0.0"

    val users = ArrayList<User>()
    val sessions = HashMap<String, Session>()
    val codes = HashMap<String, SentCode>()
    val lastCodes = HashMap<String, SentCode>()
    val challenges = HashMap<String, Challenge>()
    val cards = ArrayList<Card>()
    val applications = ArrayList<Application>()
    val txns = ArrayList<Txn>()
    val notifications = ArrayList<Notification>()
    val threeDs = ArrayList<ThreeDs>()
    val devices = HashMap<String, Device>()
    val links = HashMap<String, Link>()
    val replies = HashMap<String, Any?>()
    val products = listOf(
        Product("P1001", "Virtual Visa Card", "VISA", "424242", 1, "5.00", "0.00", "0.015"),
        Product("P1002", "Physical Mastercard", "MASTERCARD", "555555", 2, "30.00", "1.00", "0.015"),
    )

    fun id(prefix: String) = prefix + (++seq)
    fun hex(bytes: Int) = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }
    fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }
    fun pick(chars: String, n: Int) = (1..n).map { chars[random.nextInt(chars.length)] }.joinToString("")

    /** Appends the check digit that makes [body] a valid card number. */
    fun luhn(body: String): String {
        val sum = body.reversed().mapIndexed { i, c ->
            val d = (c - '0') * if (i % 2 == 0) 2 else 1
            if (d > 9) d - 9 else d
        }.sum()
        return body + (10 - sum % 10) % 10
    }

    fun hash(secret: String, salt: ByteArray = ByteArray(16).also(random::nextBytes)): String {
        val key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(secret.toCharArray(), salt, 10000, 256)).encoded
        return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(key)
    }

    fun matches(secret: String, stored: String?): Boolean {
        if (stored == null) return false
        val again = hash(secret, Base64.getDecoder().decode(stored.substringBefore(':')))
        return MessageDigest.isEqual(again.toByteArray(), stored.toByteArray())
    }

    /** Runs [block] under the store's lock after [seconds]. */
    fun later(seconds: Long, block: () -> Unit) {
        scheduler.schedule({ synchronized(this) { block() } }, seconds, TimeUnit.SECONDS)
    }

    fun userByEmail(email: String) = users.firstOrNull { it.email == email }

    fun createUser(email: String, password: String) =
        User(id("U"), digits(8), email, hash(password)).also { users += it }

    /** Starts a session; the user's earlier ones end as replaced (one session per account). */
    fun login(user: User): Session {
        endSessions(user, "BE_REPLACED")
        return Session(hex(24), user.userId).also { sessions[it.token] = it }
    }

    fun endSessions(user: User, reason: String) {
        sessions.values.filter { it.userId == user.userId && it.endedBy == null }.forEach { it.endedBy = reason }
    }

    /** The user of [token], or the X-Auth-Reason it is refused with. */
    fun authenticate(token: String?): User {
        if (token.isNullOrBlank()) throw Unauthorized("NOT_TOKEN")
        val session = sessions[token] ?: throw Unauthorized("INVALID_TOKEN")
        session.endedBy?.let { throw Unauthorized(it) }
        if (now() > session.createdAt + SESSION_TTL_MS) throw Unauthorized("TOKEN_TIMEOUT")
        val user = users.first { it.userId == session.userId }
        if (user.deactivated) throw Unauthorized("KICK_OUT")
        return user
    }

    /** Makes a code for [address] and prints it: the console stands in for e-mail and SMS. */
    fun sendCode(scene: String, address: String, channel: String = "mail", note: String? = null): Map<String, Any?> {
        val key = "$scene|$address"
        codes[key]?.let {
            if (now() < it.sentAt + RESEND_AFTER * 1000L) throw ApiError("A1004", "Too many codes; wait before asking again")
        }
        val sent = SentCode(scene, address, digits(6), note)
        codes[key] = sent
        lastCodes[address] = sent
        println("[$channel] to ${note?.let { "+$it " } ?: ""}$address: code ${sent.code} ($scene, valid $CODE_TTL s)")
        return mapOf("resendAfterSeconds" to RESEND_AFTER, "expireInSeconds" to CODE_TTL)
    }

    /** Checks and uses up the code last sent to [address] for [scene]. */
    fun checkCode(scene: String, address: String, code: String): SentCode {
        val key = "$scene|$address"
        val sent = codes[key]?.takeIf { now() < it.expiresAt } ?: throw ApiError("A1038", "No valid code; ask for a new one")
        if (sent.code != code) throw ApiError("A1003", "Wrong code")
        codes.remove(key)
        return sent
    }

    fun challenge(scene: String, subject: String, userId: String?, cardId: String? = null): String =
        hex(16).also { challenges[it] = Challenge(scene, subject, userId, cardId) }

    /**
     * Checks a one-time challenge from an earlier verification and, if [consume], uses it up. One
     * verified without a card serves any card of its user.
     */
    fun useChallenge(id: String?, scene: String, subject: String, userId: String?, cardId: String? = null, consume: Boolean = true) {
        val c = challenges[id ?: ""] ?: throw ApiError("A1060", "Challenge invalid")
        if (c.used) throw ApiError("A1062", "Challenge already used")
        if (c.scene != scene || c.subject != subject || c.userId != userId || (c.cardId ?: cardId) != cardId || now() > c.expiresAt) {
            throw ApiError("A1060", "Challenge invalid")
        }
        if (consume) c.used = true
    }

    fun link(kind: String, user: User, ref: String?, seconds: Int): String {
        val token = hex(16)
        links[token] = Link(kind, user, ref, now() + seconds * 1000L)
        return token
    }

    /** Adds a notification and prints the push that would go to the user's devices. */
    fun notify(
        user: User, category: Int, bizType: String, title: String, content: String,
        bizRefType: String? = null, bizRefId: String? = null, extraJson: String? = null,
    ): Notification {
        val n = Notification(id("N"), user, category, bizType, title, content, bizRefType, bizRefId, extraJson)
        notifications += n
        devices.values.filter { it.user == user && it.notificationsEnabled && it.fcmToken != null }.forEach {
            println("[push] to ${it.fcmToken}: $bizType \"$title\" (${n.no})")
        }
        return n
    }

    fun usdt(user: User) = user.accounts.getValue("USDT")
}
