/*
 * Encrypts a session string with an AES-256 GCM key held in Android Keystore and writes it to
 * private SharedPreferences. The key alias and the preferences file name both include the build
 * type's name, so each environment gets its own key and file. saveSession calls getOrCreateKey on
 * every write. The key is generated on first use and reused after that.
 */
package app.auth

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.config3.BuildType
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class SecureStorage(
    context: Context,
    env: BuildType
) {
    val preferences = context.applicationContext.getSharedPreferences(
        "secure_store_${env.name.lowercase()}",
        Context.MODE_PRIVATE
    )

    private val keyAlias = "bribenex_secure_${env.name.lowercase()}"

    fun saveSession(s: String) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())

        val encrypted = cipher.doFinal(s.toByteArray())
        // Stored as IV followed by ciphertext
        val bundle = cipher.iv + encrypted

        // commit writes synchronously and returns false on failure; that case throws, so callers
        // never assume the write was stored.
        val commit = preferences.edit()
            .putString("auth.session", Base64.encodeToString(bundle, Base64.NO_WRAP))
            .commit()
        if (!commit) throw IllegalStateException("SecureStorage write commit failed")
    }

    fun getOrCreateKey(): SecretKey {
        // load(null) must run before the Android Keystore can be queried.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        (keyStore.getEntry(keyAlias, null) as? KeyStore.SecretKeyEntry)?.let {
            return it.secretKey
        }

        val purposes = KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        // GCM with no padding matches the AES/GCM/NoPadding transformation in saveSession; a
        // mismatch would make cipher.init fail.
        val spec = KeyGenParameterSpec.Builder(keyAlias, purposes)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }
}
