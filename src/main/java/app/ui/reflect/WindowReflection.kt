package app.ui.reflect

import java.lang.reflect.Field

/** Reflection handles for reading a window from its root view; each is null where its lookup fails. */
object WindowReflection {
    /** The class of a phone window's root (decor) view. */
    @JvmField
    val DECOR_VIEW_CLASS: Class<*>? =
        runCatching { Class.forName("com.android.internal.policy.DecorView") }.getOrNull()

    /** That root view's field holding its window. */
    @JvmField
    val WINDOW_FIELD: Field? =
        DECOR_VIEW_CLASS?.let { cls -> runCatching { cls.getDeclaredField("mWindow").apply { isAccessible = true } }.getOrNull() }
}
