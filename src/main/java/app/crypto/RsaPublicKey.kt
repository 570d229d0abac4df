/*
 * Pairs a key identifier with its PEM public key text.
 */
package app.crypto

data class RsaPublicKey(val keyId: String, val pem: String)
