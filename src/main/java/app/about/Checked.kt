package app.about

import app.cache.AboutInfo
import app.network.result.Result

/** 检查结果及已忽略的版本号。 */
data class Checked(val result: Result<AboutInfo>, val dismissedVersion: String?) : UpdateIntent
