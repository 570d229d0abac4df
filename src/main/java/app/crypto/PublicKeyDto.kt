package app.crypto

import kotlinx.serialization.Serializable

/**
 * 公钥数据：keyId / publicKey / algorithm / hashAlgorithm / mgf1Hash / keySize /
 * maxPlaintextBytes / cachedSeconds（默认 1500）。
 */
@Serializable(with = PublicKeyDtoSerializer::class)
data class PublicKeyDto(
    val keyId: String,
    val publicKey: String,
    val algorithm: String = "RSA-OAEP-SHA256",
    val hashAlgorithm: String = "SHA-256",
    val mgf1Hash: String = "SHA-256",
    val keySize: Int = 2048,
    /** OAEP 明文上限（字节），默认 190。 */
    val maxPlaintextBytes: Int = 190,
    val cachedSeconds: Long = 1500,
)
