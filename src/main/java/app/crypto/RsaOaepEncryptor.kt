/*
 * Encrypts a UTF-8 string with RSA-OAEP, using the PEM public key from PublicKeyProvider, and
 * returns Base64 ciphertext. It also retries a result-returning call once when the server reports
 * error A1023, clearing the provider's key first.
 */
package app.crypto

import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import java.security.KeyFactory
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

/**
 * 用公钥把明文做 RSA-OAEP-SHA256（MGF1-SHA256）加密，结果为 Base64 密文。
 *
 * 明文 UTF-8 超过 190B 时抛 [IllegalArgumentException]，不截断。
 */
class RsaOaepEncryptor(
    private val keyRepository: PublicKeyProvider,
) {
    @OptIn(ExperimentalEncodingApi::class)
    suspend fun encrypt(plainText: String): String {
        val plainUtf8 = plainText.encodeToByteArray()
        val publicKeyPem = keyRepository.fetchPublicKey().pem
        // The limit is counted in bytes, not characters. Example: 64 CJK characters at 3 bytes
        // each make 192 bytes and are rejected.
        if (plainUtf8.size > 190) {
            throw IllegalArgumentException("RSA-OAEP-SHA256 明文 ${plainUtf8.size}B 超上限 190B（L3 §6.3.4）")
        }
        val keyFactory = KeyFactory.getInstance("RSA")
        // 去掉 PEM 头尾和所有空白，只留 Base64 正文
        val keyBase64 = publicKeyPem
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .filterNot { it.isWhitespace() }
        // The stripped body must decode to X.509 SubjectPublicKeyInfo bytes; bad Base64 or a bad
        // key structure throws here.
        val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(Base64.Default.decode(keyBase64)))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            publicKey,
            OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT),
        )
        val cipherBytes = cipher.doFinal(plainUtf8)
        // The ciphertext is as long as the modulus. Example: 256 bytes encode to 344 Base64
        // characters.
        return Base64.Default.encode(cipherBytes)
    }

    /**
     * 执行 [block]；若返回 [Failure] 且业务错误码为 A1023，先调用 [PublicKeyProvider.invalidate]，
     * 再执行一次 [block] 并原样返回其结果。仅重试一次。
     */
    suspend fun <T> fetchWithRetry(block: suspend () -> Result<T>): Result<T> {
        val first = block()
        // A non-Failure result, or an error that is not a BusinessError, yields a null code, so
        // the first result is returned unchanged.
        val error = (first as? Failure)?.error
        val code = (error as? BusinessError)?.code
        if (code == "A1023") {
            keyRepository.invalidate()
            // This second result is returned as is, even if it is A1023 again.
            return block()
        }
        return first
    }
}
