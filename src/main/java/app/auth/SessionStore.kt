/*
 * Holds one session (a token, a tokenName and a SessionSnapshot) in memory behind a coroutine
 * Mutex and persists it through SecureStorage. Every public method takes the lock, and all but
 * save first call restore, which reads the stored value once, decrypts it with AES/GCM and decodes
 * it from JSON. A version counter rises on each save and each clear. Callers can therefore read a
 * SessionLease and later make persistIfVersion or clearIfVersion depend on nothing having changed
 * since. Each change also passes the current uid, or null, to ErrorReporter and Analytics.
 */
package app.auth

import android.util.Base64
import app.auth4.SessionSnapshot
import app.analytics.Analytics
import app.log.ErrorReporter
import app.session.ApiService
import app.session.SessionLease
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.Logger3
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

internal class SessionStore(private val storage: SecureStorage) : ApiService {
  private val mutex = Mutex()
  private var restored = false
  private var token: String? = null
  private var tokenName: String? = null
  private var snapshot: SessionSnapshot? = null
  /**
   * Starts at 0 and is never stored, so it counts changes within this instance only, and restore
   * leaves it untouched.
   */
  private var version = 0L

  override suspend fun save(
    token: String,
    tokenName: String,
    snapshot: SessionSnapshot,
  ): SessionLease = mutex.withLock {
    // Storage is written before any field, so if saveSession throws, memory keeps the previous
    // session and version.
    storage.saveSession(encodeSnapshot(token, tokenName, snapshot))
    this.token = token
    this.tokenName = tokenName
    this.snapshot = snapshot
    version += 1
    // Marking restored here stops a later restore from replacing these values with what was read
    // from storage.
    restored = true
    ErrorReporter.setCurrentUser(snapshot.uid)
    Analytics.setEventSink(snapshot.uid)
    SessionLease(generation = version, accessToken = token, refreshToken = tokenName)
  }

  override suspend fun clearIfVersion(expectedVersion: Long?): Boolean = mutex.withLock {
    restore()
    // A null expectedVersion clears unconditionally. A lease with generation 3 against version 4
    // returns false and leaves everything as it is.
    if (expectedVersion != null && version != expectedVersion) return@withLock false
    // If the commit fails, this throws before any in-memory field is cleared.
    check(storage.preferences.edit().remove(KEY_SESSION).commit()) { "SecureStorage remove commit failed" }
    token = null
    tokenName = null
    snapshot = null
    version += 1
    restored = true
    ErrorReporter.setCurrentUser(null)
    Analytics.setEventSink(null)
    true
  }

  override suspend fun currentState(): SessionLease = mutex.withLock {
    restore()
    SessionLease(generation = version, accessToken = token, refreshToken = tokenName)
  }

  override suspend fun persistIfVersion(
    snapshot: SessionSnapshot,
    expectedVersion: Long,
  ): Boolean = mutex.withLock {
    restore()
    if (version != expectedVersion) return@withLock false
    // A matching version with no token, such as after a clear, throws IllegalArgumentException
    // instead of returning false.
    require(token != null) { "Cannot persist session snapshot without token" }
    require(tokenName != null) { "Cannot persist session snapshot without tokenName" }
    storage.saveSession(encodeSnapshot(checkNotNull(token), checkNotNull(tokenName), snapshot))
    // The version is not bumped, so leases taken before this update still match.
    this.snapshot = snapshot
    ErrorReporter.setCurrentUser(snapshot.uid)
    Analytics.setEventSink(snapshot.uid)
    true
  }

  override suspend fun matchesVersion(expectedVersion: Long): Boolean = mutex.withLock {
    restore()
    version == expectedVersion
  }

  override suspend fun getToken(): String? = mutex.withLock {
    restore()
    token
  }

  override suspend fun getSnapshot(): SessionSnapshot? = mutex.withLock {
    restore()
    snapshot
  }

  override suspend fun getTokenName(): String? = mutex.withLock {
    restore()
    tokenName
  }

  // Loads the persisted session once; a store that cannot be decrypted or decoded leaves it empty.
  private fun restore() {
    // Because save and clearIfVersion also set restored, storage is read at most once per
    // instance, unless restore throws before finishing.
    if (restored) return
    val prefs = storage.preferences
    val encoded = prefs.getString(KEY_SESSION, null)
    val raw =
      encoded?.let {
        runCatching {
          // The blob holds the IV in its first IV_LEN bytes and the ciphertext with its 128-bit
          // tag after it. A 60-byte blob gives a 12-byte IV and 48 bytes to doFinal.
          val blob = Base64.decode(it, Base64.NO_WRAP)
          val cipher = Cipher.getInstance(TRANSFORM)
          cipher.init(
            Cipher.DECRYPT_MODE,
            storage.getOrCreateKey(),
            GCMParameterSpec(
              TAG_LEN_BITS,
              blob,
              0,
              IV_LEN,
            ),
          )
          cipher.doFinal(
            blob,
            IV_LEN,
            blob.size - IV_LEN,
          ).decodeToString()
        }.getOrElse { error ->
          Logger3.error(error) { "Error decrypting session, clearing" }
          // An unreadable store is wiped entirely.
          check(prefs.edit().clear().commit()) { "SecureStorage corrupt-store clear failed" }
          // Any failure, including bad Base64 or a tag mismatch, ends here as an empty session.
          null
        }
      }
    val persisted =
      try {
        raw?.let {
          json.decodeFromString(
            PersistedSessionDto.serializer(),
            it,
          )
        }
      } catch (error: SerializationException) {
        // Unlike a decryption failure, a decode failure leaves the stored value in place. The
        // fields simply become null.
        Logger3.error(error) { "Error decoding session" }
        null
      }
    token = persisted?.token
    tokenName = persisted?.tokenName
    snapshot =
      persisted?.snapshot?.let {
        SessionSnapshot(
          uid = it.uid,
          email = it.email,
          hasPayPassword = it.hasPayPassword,
          language = it.language,
          region = it.region,
          poiStatus = it.poiStatus,
          poaStatus = it.poaStatus,
          pofStatus = it.pofStatus,
        )
      }
    restored = true
    snapshot?.let {
      ErrorReporter.setCurrentUser(it.uid)
      Analytics.setEventSink(it.uid)
    }
  }

  companion object {
    private const val KEY_SESSION = "auth.session"
    private const val TRANSFORM = "AES/GCM/NoPadding"
    private const val TAG_LEN_BITS = 128
    private const val IV_LEN = 12

    /**
     * ignoreUnknownKeys lets stored JSON that has extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Returns plain JSON. A null snapshot is written as a null field, which restore reads back as
     * no snapshot.
     */
    fun encodeSnapshot(
      token: String,
      tokenName: String,
      snapshot: SessionSnapshot?,
    ): String =
      json.encodeToString(
        PersistedSessionDto.serializer(),
        PersistedSessionDto(
          token = token,
          tokenName = tokenName,
          snapshot =
            snapshot?.let {
              PersistedSnapshotDto(
                uid = it.uid,
                email = it.email,
                hasPayPassword = it.hasPayPassword,
                language = it.language,
                region = it.region,
                poiStatus = it.poiStatus,
                poaStatus = it.poaStatus,
                pofStatus = it.pofStatus,
              )
            },
        ),
      )
  }
}
