package app.profile

/**
 * 監聽客服聯繫存儲的結果事件，映射成本地化文案。
 */
internal class ContactSupportEffect(private val runtime:ProfileRuntime, private val onResult:(Any?) -> Unit) { suspend fun run() { runtime.contactStore.effectFlow.collect(ProfileEffectHandler(1, onResult)) } }
