package hashing

import java.security.MessageDigest

/** Makes request keys: the same parts always give the same key. */
class HashKeys {
    /** The SHA-256 of the parts joined by ':', in hex. */
    fun key(vararg parts: String): String =
        MessageDigest.getInstance("SHA-256").digest(parts.joinToString(":").toByteArray())
            .joinToString("") { "%02x".format(it) }
}
