package app.profile

/**
 * 偵聽個人中心存儲的錯誤事件，將錯誤碼與訊息解析為提示文案後回傳。
 */
internal class ProfileLoadEffect(private val runtime:ProfileRuntime, private val onResult:(Any?) -> Unit) { suspend fun run() { runtime.store.effectFlow.collect(ProfileEffectHandler(0, onResult)) } }
