/*
 * Immutable about-screen snapshot holding load status, fetched info, update mode, error code and
 * message, version taps and link flags.
 */
package app.about

import app.cache.AboutInfo
import app.cache.CacheMode

data class AboutState(
    val installedVersion: String,
    val loading: Boolean,
    val about: AboutInfo?,
    val updateState: CacheMode,
    val errorCode: String?,
    val errorMsg: String?,
    val versionTaps: Int,
    val envUnlocked: Boolean,
    val openingLink: Boolean,
)
