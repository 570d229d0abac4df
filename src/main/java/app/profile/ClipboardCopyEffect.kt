package app.profile

import app.locale.LocalizedStrings
import app.wallet.model.UserProfile

/**
 * 處理 UID 複製副作用，成功時回傳可顯示的提示語。
 */
internal class ClipboardCopyEffect(private val runtime:ProfileRuntime, private val request:UserProfile, private val onCopied:(Any?) -> Unit) { suspend fun run() { if(runtime.clipboard.copy(request.uid)) { onCopied(LocalizedStrings.get("profile.uid.copied")) } } }
