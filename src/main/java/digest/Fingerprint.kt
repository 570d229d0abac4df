package digest

import java.security.MessageDigest

/** The SHA-256 of [bytes] in hex: the same content always gives the same fingerprint. */
fun fingerprint(bytes: ByteArray): String =
    MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
